// Stand-in for the B4A Network library's sockets: the server socket, used here for the device's own IP.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.ServerSocket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket server;

		public void Initialize(BA ba, int port, String eventName) throws IOException {
			Close();
			server = new ServerSocket(port);
		}

		public void Close() throws IOException {
			if (server != null)
				server.close();
			server = null;
		}

		/** The device's IPv4 address on its active network, "127.0.0.1" when it has none. */
		public String GetMyIP() {
			ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network n = cm.getActiveNetwork();
			LinkProperties lp = n == null ? null : cm.getLinkProperties(n);
			if (lp != null)
				for (LinkAddress a : lp.getLinkAddresses())
					if (a.getAddress() instanceof Inet4Address && !a.getAddress().isLoopbackAddress())
						return a.getAddress().getHostAddress();
			return "127.0.0.1";
		}
	}
}
