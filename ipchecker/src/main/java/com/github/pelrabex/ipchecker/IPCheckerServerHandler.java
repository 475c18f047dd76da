/*
 * Answers each new connection by sending the client's own IP address, then closing the channel;
 * inbound messages are only logged, and exceptions are logged before the channel is closed.
 */
package com.github.pelrabex.ipchecker;

import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundMessageHandlerAdapter;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.InternalLoggerFactory;

import java.net.InetSocketAddress;

/**
 * Sharable works because the handler keeps no per-connection state, so one instance can serve
 * every pipeline.
 */
@ChannelHandler.Sharable
public class IPCheckerServerHandler extends ChannelInboundMessageHandlerAdapter<Object> {

    private final InternalLogger logger = InternalLoggerFactory.getInstance(IPCheckerServerHandler.class);


    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // The cast assumes an IP-based channel; CLOSE shuts it once the write finishes, so each
        // connection gets one address.
        ctx.write(((InetSocketAddress) ctx.channel().remoteAddress()).getAddress())
                .addListener(ChannelFutureListener.CLOSE);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, Object msg) throws Exception {
        logger.info("Ignoring message: " + msg);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        logger.warn("Unexpected exception", cause);
        ctx.close();
    }

}
