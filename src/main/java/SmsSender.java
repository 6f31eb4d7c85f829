/*
 * Sends one text message over a wireless messaging connection when run, leaving success false if
 * opening the connection, building the message or sending it throws.
 */
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
	boolean success = true;
	boolean finished = false;

	public final void run() {
		this.success = true;
		SmsSender self = this;
		MessageConnection mc = null;
		try {
			mc = (MessageConnection) Connector.open(new StringBuffer()
					.append("sms://").append((String) null).toString());
			TextMessage tm = (TextMessage) mc.newMessage("text");
			tm.setAddress(new StringBuffer().append("sms://")
					.append((String) null).toString());
			tm.setPayloadText((String) null);
			mc.send(tm);
		} catch (IOException ioe) {
			self.success = false;
		} catch (Exception e) {
			self.success = false;
		} finally {
			// The connection is closed whether or not sending failed; an error on close is only
			// printed and does not change success.
			try {
				if (mc != null) {
					((Connection) mc).close();
				}
			} catch (IOException ioe) {
				IOException ex = ioe; ex.printStackTrace();
			}
		}
		// finished becomes true only after the close attempt, on both the success and the failure
		// paths.
		this.finished = true;
	}
}
