package com.github.pelrabex.ipchecker.example

import java.net.{ServerSocket, Socket}
import java.util.logging.{Handler, LogRecord, Logger}

import scala.collection.mutable.ArrayBuffer

import org.junit.Assert.assertEquals
import org.junit.Test

class IPCheckerTest {

  /**
   * Starts the server on host and a free port, runs the client against it and returns what the
   * client handler logged.
   */
  private def clientLog(host: String): Seq[String] = {
    val socket = new ServerSocket(0)
    val args = Array(host, socket.getLocalPort.toString)
    socket.close()
    val server = new Thread(new Runnable { def run() { IPCheckerServer.main(args) } })
    server.setDaemon(true)
    server.start()
    // Waits until the server accepts.
    while (scala.util.Try(new Socket(host, args(1).toInt).close()).isFailure) Thread.sleep(100)
    val logger = Logger.getLogger(classOf[IPCheckerClientHandler].getName)
    val messages = ArrayBuffer[String]()
    val handler = new Handler {
      def publish(record: LogRecord) { messages.synchronized(messages += record.getMessage) }
      def flush() {}
      def close() {}
    }
    logger.addHandler(handler)
    try IPCheckerClient.main(args) finally logger.removeHandler(handler)
    messages.synchronized(messages.toList)
  }

  @Test(timeout = 30000)
  def clientReceivesItsIPv4Address() {
    assertEquals(Seq("Received: /127.0.0.1"), clientLog("127.0.0.1"))
  }

  @Test(timeout = 30000)
  def clientReceivesItsIPv6AddressInAFrameAtTheLimit() {
    assertEquals(Seq("Received: /0:0:0:0:0:0:0:1"), clientLog("::1"))
  }

  @Test(timeout = 30000)
  def wrongArgumentCountThrows() {
    for (main <- Seq[Array[String] => Unit](IPCheckerServer.main, IPCheckerClient.main);
         args <- Seq(Array[String](), Array("127.0.0.1", "8007", "x"))) {
      // The exact class: a host read as a port would throw its NumberFormatException subclass.
      assertEquals(classOf[IllegalArgumentException], scala.util.Try(main(args)).failed.get.getClass)
    }
  }

}
