/*
 * Sends strings to one host and port over UDP and hands received datagrams to an Android Handler.
 * The constructor binds the local socket to the same port number it sends to, so it throws
 * SocketException if that port is taken. Each receive call starts a new thread that waits for a
 * single datagram, then posts it as a RESULT_DATA message whose obj is the decoded string.
 */
package cn.elreza.ko.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpManager {
    DatagramSocket mSocket;
    private InetAddress mIPAddress;
    private int mPort;

    public static final int RESULT_DATA = 1;

    public UdpManager(String hostName, int port) throws SocketException, UnknownHostException {
        mSocket = new DatagramSocket(port);
        mIPAddress = InetAddress.getByName(hostName);
        mPort = port;
    }


    public void receive(Handler handler) {
        new Thread(new ReceiverRunner(this, handler)).start();
    }

    public void send(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Encoded with the platform default charset; send failures are printed and not
            // reported to the caller.
            byte[] sendData = str.getBytes();
            DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, mIPAddress, mPort);
            try {
                mSocket.send(sendPacket);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ReceiverRunner implements Runnable {

        final UdpManager udpManager;
        private Handler mHandler;

        ReceiverRunner(UdpManager udpManager, Handler handler) {
            this.udpManager = udpManager;
            mHandler = handler;
        }

        public void run() {
            // Datagrams longer than 1024 bytes are cut to fit this buffer.
            byte[] receiveData = new byte[1024];

            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
            try {
                udpManager.mSocket.receive(receivePacket);
                String result = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
                Message msg = mHandler.obtainMessage(UdpManager.RESULT_DATA);
                msg.obj = result;
                mHandler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
