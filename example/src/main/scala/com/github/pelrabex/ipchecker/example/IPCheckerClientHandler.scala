/*
 * Last client pipeline stage: logs each decoded InetAddress, and on any pipeline error logs it and
 * closes the channel.
 */
package com.github.pelrabex.ipchecker.example

import java.net.InetAddress

import io.netty.channel.ChannelHandler.Sharable
import io.netty.channel.{ChannelHandlerContext, ChannelInboundMessageHandlerAdapter}
import io.netty.util.internal.logging.InternalLoggerFactory

@Sharable
class IPCheckerClientHandler extends ChannelInboundMessageHandlerAdapter[InetAddress] {

  val logger = InternalLoggerFactory.getInstance(classOf[IPCheckerClientHandler])

  def messageReceived(ctx: ChannelHandlerContext, msg: InetAddress) {
    logger.info(s"Received: $msg")
  }

  override def exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
    logger.warn("Unexpected exception", cause)
    // Closing completes the close future that the client's main thread waits on, so the program
    // then exits.
    ctx.close()
  }
}
