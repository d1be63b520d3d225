/*
 * Checks three device libraries against Robolectric shadows: a Bluetooth serial link to a paired
 * printer, GPS location updates, and calendar event and reminder inserts. Each library raises its
 * events into the BA from setUp, whose subs come from Screen. Screen pushes what it receives into
 * the static events queue, and the test thread polls that queue with a five-second timeout.
 * printer is static so that the connection sub writes through the very Serial the test opened.
 */
package anywheresoftware.b4a.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowContentResolver;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import edsmith.calendar.Calendar;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class DevicesTest {
	/**
	 * Static because the subs are static; it is cleared in setUp so each test sees only its own
	 * events.
	 */
	static final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
	static Serial printer;
	private Application app;
	private BA ba;

	/** The module whose subs the devices' events reach (as a screen's processBA does). */
	public static class Screen {
		/**
		 * On success it writes the 17-byte order line before queuing true. By the time the test
		 * takes true, the bytes are already in the socket's sink.
		 */
		public static String _printer_connected(boolean connected) throws Exception {
			if (connected)
				printer.getOutputStream().write("Nr.do Pedido: 42\n".getBytes(StandardCharsets.ISO_8859_1));
			events.add(connected);
			return "";
		}

		/**
		 * Doubles joined with a comma, so -23.5 and -46.25 arrive as "-23.5,-46.25".
		 */
		public static String _gps_locationchanged(LocationWrapper l) {
			events.add(l.getLatitude() + "," + l.getLongitude());
			return "";
		}
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Without these grants, the Bluetooth and location calls would be refused on the shadowed
		// platform.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
		ba = new BA(app, null, null, "br.com.fenretia.VemovelOK", "x");
		// Registers Screen's static subs as the targets of the events raised into ba.
		ba.loadHtSubs(Screen.class);
		events.clear();
	}

	@Test
	public void serialWritesToThePairedPrinter() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(d).setName("MPT-II");
		// A single bonded device named MPT-II is all that GetPairedDevices can report.
		shadowOf(adapter).setBondedDevices(Collections.singleton(d));
		printer = new Serial();
		printer.Initialize("Printer");
		// Maps each paired device name to its address.
		Map devices = printer.GetPairedDevices();
		assertEquals("00:11:22:33:44:55", devices.Get("MPT-II"));
		// Connect answers through the printer_connected event rather than by its return value.
		printer.Connect(ba, (String) devices.Get("MPT-II"));
		assertEquals(true, events.poll(5, TimeUnit.SECONDS));
		// Asks the shadow for the socket with the same UUID and reads what the sub wrote into it.
		InputStream sink = shadowOf(d.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
		// 17 is the byte length of "Nr.do Pedido: 42\n" in ISO-8859-1.
		byte[] sent = new byte[17];
		assertEquals(17, sink.readNBytes(sent, 0, 17));
		assertEquals("Nr.do Pedido: 42\n", new String(sent, StandardCharsets.ISO_8859_1));
		printer.Disconnect();
		// the shadow hands out one socket, closed now: connecting again fails
		printer.Connect(ba, "00:11:22:33:44:55");
		assertEquals(false, events.poll(5, TimeUnit.SECONDS));
		// The failed connect leaves its IOException as ba's last exception, alongside the false
		// event.
		assertTrue(ba.getLastException() instanceof java.io.IOException);
	}

	@Test
	public void gpsRaisesLocationChanged() throws Exception {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		GPS gps = new GPS();
		gps.Initialize("GPS");
		assertTrue(gps.getGPSEnabled());
		// Zero minimum time and distance, so the first simulated fix is delivered.
		gps.Start(ba, 0, 0);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(-23.5);
		l.setLongitude(-46.25);
		// A current timestamp on the fix.
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(l);
		assertEquals("-23.5,-46.25", events.poll(5, TimeUnit.SECONDS));
		gps.Stop();
	}

	@Test
	public void calendarInsertsEventAndReminder() {
		Calendar cal = new Calendar();
		cal.Initialize(ba);
		cal.GetListOfAllCalendars(false);
		// Calendar 1, start 1000 ms, end 3601000 ms (one hour later), and a reminder 5 minutes
		// before.
		cal.CreateEventWithReminder(1, "Agendamento de Contato X", "Fazer Contato", "Atividades de Trabalho", 1000L, 3601000L, 5, "null", false);
		List<ShadowContentResolver.InsertStatement> ins = shadowOf(app.getContentResolver()).getInsertStatements();
		// The event is inserted first and the reminder second, so the indices 0 and 1 are fixed.
		assertEquals(Events.CONTENT_URI, ins.get(0).getUri());
		ContentValues ev = ins.get(0).getContentValues();
		assertEquals("Agendamento de Contato X", ev.getAsString(Events.TITLE));
		assertEquals(1, (int) ev.getAsInteger(Events.CALENDAR_ID));
		assertEquals(3601000L, (long) ev.getAsLong(Events.DTEND));
		assertEquals(Reminders.CONTENT_URI, ins.get(1).getUri());
		assertEquals(5L, (long) ins.get(1).getContentValues().getAsLong(Reminders.MINUTES));
	}
}
