/*
 * Binds a server to the command-line address, gives each accepted connection
 * IPCheckerServerInitializer's pipeline, and blocks until the listening channel closes.
 */
package com.github.pelrabex.ipchecker.example

import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioServerSocketChannel
import io.netty.handler.logging.{LogLevel, LoggingHandler}

object IPCheckerServer extends App {

  val address = args.toSeq match {
    case Seq(h, p) => new java.net.InetSocketAddress(h, p.toInt)
    case Seq(p) => new java.net.InetSocketAddress(p.toInt)
    case _ => throw new IllegalArgumentException
  }

  /**
   * The boss group accepts connections, and the worker group runs I/O for the accepted channels.
   */
  val boss = new NioEventLoopGroup()
  val worker = new NioEventLoopGroup()
  try {
    new ServerBootstrap()
      .group(boss, worker)
      .channel(classOf[NioServerSocketChannel])
      .handler(new LoggingHandler(LogLevel.DEBUG))
      .childHandler(new IPCheckerServerInitializer())
      .bind(address)
      .sync()
      .channel()
      .closeFuture()
      .sync()
  } finally {
    boss.shutdownGracefully()
    worker.shutdownGracefully()
  }

}
