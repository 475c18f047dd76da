/*
 * Builds each client pipeline in this order: byte logging, framing, InetAddress decoding, then
 * IPCheckerClientHandler.
 */
package com.github.pelrabex.ipchecker.example

import com.github.pelrabex.ipchecker.InetAddressDecoder
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.codec.LengthFieldBasedFrameDecoder
import io.netty.handler.logging.{ByteLoggingHandler, LogLevel}

class IPCheckerClientInitializer extends ChannelInitializer[SocketChannel] {
  def initChannel(ch: SocketChannel) {
    // Each frame starts with a 2-byte length prefix, which is stripped; the 18-byte cap lets
    // payloads of up to 16 bytes through, for example a length of 4 followed by 4 address bytes.
    ch.pipeline()
      .addLast("logging", new ByteLoggingHandler(LogLevel.DEBUG))
      .addLast("framer", new LengthFieldBasedFrameDecoder(18, 0, 2, 0, 2))
      .addLast("decoder", new InetAddressDecoder)
      .addLast("handler", new IPCheckerClientHandler)
  }
}
