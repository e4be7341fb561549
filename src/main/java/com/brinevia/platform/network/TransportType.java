/*
 * Names four transport kinds as plain constants with no extra state.
 */
package com.brinevia.platform.network;

enum TransportType{
	ApacheHttpClient,HttpURLConnection,Socket,SocketChannel;
}
