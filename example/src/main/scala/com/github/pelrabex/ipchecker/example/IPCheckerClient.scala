/*
 * Connects to the address given on the command line, decodes replies through
 * IPCheckerClientInitializer's pipeline, and blocks until the connection closes.
 */
package com.github.pelrabex.ipchecker.example

import io.netty.bootstrap.Bootstrap
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel

object IPCheckerClient extends App {

  /**
   * Two arguments mean host and port, one means a port on the wildcard address, and any other
   * count throws.
   */
  val address = args.toSeq match {
    case Seq(h, p) => new java.net.InetSocketAddress(h, p.toInt)
    case Seq(p) => new java.net.InetSocketAddress(p.toInt)
    case _ => throw new IllegalArgumentException
  }

  val group = new NioEventLoopGroup()
  try {
    new Bootstrap()
      .group(group)
      .channel(classOf[NioSocketChannel])
      .handler(new IPCheckerClientInitializer())
      .connect(address)
      .sync()
      .channel()
      .closeFuture()
      .sync()
  } finally {
    group.shutdownGracefully()
  }

}
