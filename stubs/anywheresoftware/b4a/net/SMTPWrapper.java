// Stand-in for B4A's Net library SMTP object: sends the mail with jakarta.mail on a background
// thread and raises MessageSent(success) on the main thread; the server goes through vemovel.hosts.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Each Send starts a new thread that builds a multipart message (UTF-8 text, then every
 * attachment) addressed to all entries of To. It always authenticates with user and password,
 * raises _messagesent with the outcome and stores any failure with setLastException.
 */
public class SMTPWrapper {
	public String Sender;
	private String server, user, password, eventName, subject = "", body = "";
	private int port;
	private boolean ssl;
	private final List to = new List();
	private final ArrayList<File> attachments = new ArrayList<File>();

	public void Initialize(String server, int port, String user, String password, String eventName) {
		this.server = server;
		this.port = port;
		this.user = user;
		this.password = password;
		this.eventName = eventName.toLowerCase(BA.cul);
		Sender = user;
		to.Initialize();
	}

	public void setUseSSL(boolean value) {
		ssl = value;
	}

	public List getTo() {
		return to;
	}

	public void setSubject(String value) {
		subject = value;
	}

	public void setBody(String value) {
		body = value;
	}

	public void AddAttachment(String dir, String file) {
		attachments.add(new File(dir, file));
	}

	public void Send(final BA ba) {
		new Thread(() -> {
			boolean ok = true;
			try {
				URI u = URI.create(Hosts.map("smtp://" + server + ":" + port));
				Properties p = new Properties();
				p.put("mail.smtp.host", u.getHost());
				p.put("mail.smtp.port", String.valueOf(u.getPort() < 0 ? port : u.getPort()));
				p.put("mail.smtp.auth", "true");
				p.put("mail.smtp.ssl.enable", String.valueOf(ssl));
				MimeMessage m = new MimeMessage(Session.getInstance(p));
				m.setFrom(new InternetAddress(Sender));
				for (Object a : to.getObject())
					m.addRecipients(Message.RecipientType.TO, String.valueOf(a));
				m.setSubject(subject, "UTF-8");
				MimeMultipart mp = new MimeMultipart();
				MimeBodyPart text = new MimeBodyPart();
				text.setText(body, "UTF-8");
				mp.addBodyPart(text);
				for (File f : attachments) {
					MimeBodyPart a = new MimeBodyPart();
					a.attachFile(f);
					mp.addBodyPart(a);
				}
				m.setContent(mp);
				Transport.send(m, user, password);
			} catch (Exception e) {
				ok = false;
				ba.setLastException(e);
			}
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_messagesent", false, new Object[] {ok});
		}).start();
	}
}
