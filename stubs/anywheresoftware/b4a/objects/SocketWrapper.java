// Stand-in for the B4A Network library's sockets: the server socket, used here for the device's own IP.
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket server;

		public void Initialize(BA ba, int port, String eventName) throws IOException {
			if (server != null)
				server.close();
			server = new ServerSocket(port);
		}

		/** The first non-loopback IPv4 address of the device, "127.0.0.1" when there is none. */
		public String GetMyIP() throws IOException {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}
	}
}
