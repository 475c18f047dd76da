/*
 * Builds each accepted connection's pipeline so that checker replies are encoded, length-framed
 * and byte-logged on their way out.
 */
package com.github.pelrabex.ipchecker.example

import com.github.pelrabex.ipchecker.{IPCheckerServerHandler, InetAddressEncoder}
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.codec.LengthFieldPrepender
import io.netty.handler.logging.{ByteLoggingHandler, LogLevel}

class IPCheckerServerInitializer extends ChannelInitializer[SocketChannel] {

  /**
   * Sits first in the pipeline, nearest the socket, so it logs outbound bytes after the length
   * prefix is added.
   */
  private val byteLogging = new ByteLoggingHandler(LogLevel.DEBUG)

  /**
   * A 2-byte length field caps each encoded message at 65535 bytes.
   */
  private val lengthPrepender = new LengthFieldPrepender(2)

  /**
   * These handler instances are created once and reused in every channel's pipeline.
   */
  private val addressEncoder = new InetAddressEncoder

  private val checkerHandler = new IPCheckerServerHandler

  protected def initChannel(ch: SocketChannel) {
    // Outbound writes pass from the handler through the encoder, then gain a 2-byte length prefix.
    ch.pipeline()
      .addLast("logging", byteLogging)
      .addLast("framer", lengthPrepender)
      .addLast("encoder", addressEncoder)
      .addLast("handler", checkerHandler)
  }

}
