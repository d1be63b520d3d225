/*
 * Exercises the runtime's keywords under Robolectric: modal dialogs, resumable subs woken by
 * events or by Sleep, date formats, parameterised SQLite statements and JSON parsing and
 * generation. Modal calls do not return until they are answered, so each one runs in a FutureTask
 * posted to the main looper. Meanwhile the test thread polls for the dialog and clicks it through
 * onMain. Resumable subs report through Recorder, whose fields are read only inside main-thread
 * tasks. Instrumentation looper mode keeps the test thread apart from the main looper, and that
 * separation is what makes this hand-off possible.
 */
package anywheresoftware.b4a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Keywords and data classes of the runtime stand-in: modal boxes, resumable subs, dates, SQL, JSON. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class RuntimeCoreTest {
	/**
	 * Package name given to every BA these tests build.
	 */
	private static final String PKG = "br.com.fenretia.VemovelOK";
	/**
	 * Handler on the main looper; post and onMain queue all view and dialog work through it.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());

	/** Records each resume with its arguments and the looper's clock. */
	static class Recorder extends BA.ResumableSub {
		/**
		 * One Object[] per resume, in arrival order; tests read it only inside onMain so the list
		 * is touched on the main thread alone.
		 */
		final ArrayList<Object[]> got = new ArrayList<Object[]>();
		/**
		 * Main looper uptime at the last resume. The shadow clock moves only when the test
		 * advances it, so the Sleep test can compare this value exactly.
		 */
		long at;

		public void resume(BA ba, Object[] result) {
			got.add(result);
			at = SystemClock.uptimeMillis();
		}
	}

	@Before
	public void setUp() {
		// Set before any BA is built, so every test starts from Robolectric's fresh application.
		BA.applicationContext = RuntimeEnvironment.getApplication();
	}

	/**
	 * Queues the callable without waiting, so the test thread can go on while a modal call sits
	 * waiting for its answer.
	 */
	private <T> FutureTask<T> post(Callable<T> c) {
		FutureTask<T> f = new FutureTask<T>(c);
		main.post(f);
		return f;
	}

	/**
	 * Waits at most 10 seconds. get throws TimeoutException if the task never runs, and wraps any
	 * exception from the callable in ExecutionException.
	 */
	private <T> T onMain(Callable<T> c) throws Exception {
		return post(c).get(10, TimeUnit.SECONDS);
	}

	/** Waits for a dialog other than the previous one to show, then answers it on the main thread. */
	private void answer(final Dialog previous, final Callable<Object> click) throws Exception {
		// Up to 500 polls of 10 ms (about 5 s) until the latest dialog differs from previous and
		// is showing. With previous null, the first dialog that shows ends the wait. After the
		// last poll it clicks regardless, so a missing dialog fails inside click.
		for (int i = 0; i < 500 && onMain(() -> ShadowDialog.getLatestDialog() == previous || !ShadowDialog.getLatestDialog().isShowing()); i++)
			Thread.sleep(10);
		onMain(click);
	}

	/**
	 * Polls the same way for up to 5 s and returns quietly on timeout, so the assertion that
	 * follows reports the failure.
	 */
	private void waitResumed(Recorder rs) throws Exception {
		for (int i = 0; i < 500 && onMain(() -> rs.got.isEmpty()); i++)
			Thread.sleep(10);
	}

	@Test
	public void modalBoxesReturnTheAnswer() throws Exception {
		// Dialogs need an activity context, so this BA wraps a set-up Activity and is built on the
		// main thread.
		final BA ba = onMain(() -> new BA(Robolectric.buildActivity(Activity.class).setup().get(), null, null, PKG, "x"));
		// The button order is positive "Sim", cancel "Cancela", negative "Não". Clicking
		// BUTTON_NEGATIVE must therefore return DialogResponse.NEGATIVE.
		FutureTask<Integer> box = post(() -> Common.Msgbox2("Apagar?", "Confirma", "Sim", "Cancela", "Não", null, ba));
		answer(null, () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
		assertEquals(DialogResponse.NEGATIVE, (int) box.get(10, TimeUnit.SECONDS));

		final List items = Common.ArrayToList(new String[] {"Impressora 1", "Impressora 2"});
		// Remembers the box just answered so that answer waits for the list dialog instead of
		// clicking the closed box again.
		Dialog last = onMain(ShadowDialog::getLatestDialog);
		FutureTask<Integer> list = post(() -> Common.InputList(items, "Escolha", -1, ba));
		// Position 1 is "Impressora 2", and InputList returns that index.
		answer(last, () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1));
		assertEquals(1, (int) list.get(10, TimeUnit.SECONDS));

		final Recorder rs = new Recorder();
		last = onMain(ShadowDialog::getLatestDialog);
		onMain(() -> {
			// Msgbox2Async returns at once. WaitFor is registered in the same main-thread task,
			// before any click, so msgbox_result cannot arrive with no waiter.
			Common.Msgbox2Async("Zerar?", "Confirma", "Sim", "", "Não", null, ba, false);
			Common.WaitFor("msgbox_result", ba, rs, null);
			return null;
		});
		answer(last, () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		waitResumed(rs);
		// The first resume argument is the button's DialogResponse value.
		assertEquals(DialogResponse.POSITIVE, rs.got.get(0)[0]);
	}

	@Test
	public void waitForAndSleepResumeTheSub() throws Exception {
		// Only the application context is needed here: neither WaitFor nor raiseEvent shows
		// anything.
		final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, PKG, "x");
		final Recorder rs = new Recorder();
		final Object job = new Object();
		onMain(() -> {
			// Waits for jobdone sent by job; events from other senders or with other names must
			// not resume rs.
			Common.WaitFor("jobdone", ba, rs, job);
			ba.raiseEvent(new Object(), "jobdone", "another job");
			ba.raiseEvent(job, "other_event", "x");
			assertTrue(rs.got.isEmpty());
			// The two raises differ only in the letter case of the name, yet exactly one resume
			// follows them, so one event is enough to wake the waiter.
			ba.raiseEvent(job, "JobDone", job);
			ba.raiseEvent(job, "jobdone", job);
			return null;
		});
		assertEquals(1, rs.got.size());
		assertSame(job, rs.got.get(0)[0]);

		final Recorder sleeper = new Recorder();
		// start is read in the same task that calls Sleep, so it is the clock value when the 300
		// ms timer began.
		long start = onMain(() -> {
			Common.Sleep(ba, sleeper, 300);
			return SystemClock.uptimeMillis();
		});
		// At 299 ms the sub has not run. The one extra millisecond releases it, so at equals start
		// + 300; for example, start 1000 gives 1300.
		ShadowSystemClock.advanceBy(Duration.ofMillis(299));
		assertTrue(onMain(() -> sleeper.got.isEmpty()));
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		waitResumed(sleeper);
		assertEquals(start + 300, sleeper.at);
	}

	@Test
	public void dateTimeUsesTheSetFormats() throws Exception {
		// The format is static. The Common.DateTime calls below see the same setting, and
		// setDateFormat on either changes both.
		DateTime.setDateFormat("dd/MM/yyyy");
		long t = DateTime.DateParse("28/02/2024");
		assertEquals("28/02/2024", Common.DateTime.Date(t));
		// 2024 is a leap year, so 28/02 plus two days passes 29/02 and lands on 01/03.
		assertEquals("01/03/2024", DateTime.Date(DateTime.Add(t, 0, 0, 2)));
		// 28/02/2024 is a Wednesday, and 4 means days are counted from Sunday as 1.
		assertEquals(4, DateTime.GetDayOfWeek(t));
		assertEquals(Arrays.asList(28, 2, 2024), Arrays.asList(DateTime.GetDayOfMonth(t), DateTime.GetMonth(t), DateTime.GetYear(t)));
		Common.DateTime.setDateFormat("yyyy-MM-dd");
		// Add takes years, months and days: +1 year and -1 month from 2024-02-28 gives 2025-01-28,
		// shown in the new yyyy-MM-dd format.
		assertEquals("2025-01-28", DateTime.Date(DateTime.Add(t, 1, -1, 0)));
		// DateParse yields midnight, so adding (13·60+5)·60000 = 47,100,000 ms shows as 13:05:00.
		assertEquals("13:05:00", DateTime.Time(t + (13 * 60 + 5) * 60000L));
		assertEquals(DateTime.Add(t, 0, 0, -6), DateTime.DateParse("2024-02-22"));
	}

	@Test
	public void sqlRunsParameterisedStatements() throws Exception {
		SQL sql = new SQL();
		// The third argument creates teste.db in the internal folder when it is absent.
		sql.Initialize(Common.File.getDirInternal(), "teste.db", true);
		sql.ExecNonQuery("CREATE TABLE cadipe (codigo TEXT, qtde INTEGER, preco_v REAL, numero INTEGER)");
		// The quote travels as a bound parameter, and 12345678901 is past the int range, which
		// tests GetLong.
		sql.ExecNonQuery2("INSERT INTO cadipe VALUES(?,?,?,?)", Common.ArrayToList(new Object[] {"D'AGUA", 3, 2.5, 12345678901L}));
		// Text values go into INTEGER and REAL columns. SQLite's column affinity converts them, so
		// the sum is 3·2.5 + 2·1.25 = 10.
		sql.ExecNonQuery2("INSERT INTO cadipe VALUES(?,?,?,?)", Common.ArrayToList(new Object[] {"B", "2", "1.25", 7}));
		// ExecQuery2 returns the bare cursor; ConvertToWrapper puts it inside a CursorWrapper so
		// the Get methods work.
		SQL.CursorWrapper c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				sql.ExecQuery2("SELECT * FROM cadipe WHERE codigo=?", new String[] {"D'AGUA"}));
		assertEquals(1, c.getRowCount());
		c.setPosition(0);
		assertEquals("D'AGUA", c.GetString("codigo"));
		assertEquals(3, c.GetInt("qtde"));
		assertEquals(2.5, c.GetDouble("preco_v").doubleValue(), 0);
		assertEquals(12345678901L, c.GetLong("numero").longValue());
		c.Close();
		assertEquals(10.0, Double.parseDouble(sql.ExecQuerySingleResult("SELECT sum(qtde * preco_v) FROM cadipe")), 1e-9);
		assertEquals("7", sql.ExecQuerySingleResult2("SELECT numero FROM cadipe WHERE codigo=?", new String[] {"B"}));
		// A query with no row gives null, not an empty string.
		assertNull(sql.ExecQuerySingleResult2("SELECT numero FROM cadipe WHERE codigo=?", new String[] {"C"}));
		sql.Close();
		assertFalse(sql.IsInitialized());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void jsonRoundTrips() throws Exception {
		JSONParser p = new JSONParser();
		// The JSON covers escaped quotes, an explicit null, an accented string, an array of
		// objects and an empty array.
		p.Initialize("{\"status\":\"OK\",\"message\":\"\",\"situacao\":\"ATIVA\",\"nome\":\"D'AGUA \\\"X\\\" LTDA\",\"email\":null,"
				+ "\"atividade_principal\":[{\"code\":\"47.11-3-02\",\"text\":\"Comércio\"}],\"capital_social\":1000.5,\"qsa\":[]}");
		Map root = p.NextObject();
		// Keys keep the order of the source text, so index 0 is the first key, status.
		assertEquals("status", root.GetKeyAt(0));
		assertEquals("ATIVA", root.Get("situacao"));
		assertEquals("D'AGUA \"X\" LTDA", BA.ObjectToString(root.Get("nome")));
		// An explicit null and an absent key both read back as null.
		assertNull(root.Get("email"));
		assertNull(root.Get("fantasia"));
		assertEquals("1000.5", BA.ObjectToString(root.Get("capital_social")));
		// Nested values come back as plain java.util collections and must be wrapped to use List
		// and Map methods.
		List atividades = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List<Object>) root.Get("atividade_principal"));
		Map atividade = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map<Object, Object>) atividades.Get(0));
		assertEquals("Comércio", atividade.Get("text"));

		JSONParser.JSONGenerator g = new JSONParser.JSONGenerator();
		root.Put("stopSequences", new String[] {"FIM"});
		root.Put("maxOutputTokens", 2048);
		g.Initialize(root);
		// The generated text is wrapped as a JSONConverter and parsed back with ToMap.
		Map back = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), g.ToString())).ToMap();
		assertEquals(Arrays.asList("FIM"), back.Get("stopSequences"));
		root.Put("stopSequences", Arrays.asList("FIM"));
		assertEquals(root.getObject(), back.getObject());
	}
}
