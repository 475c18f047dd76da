/*
 * Encodes an outgoing InetAddress as its raw address bytes, 4 for IPv4 or 16 for IPv6, without any
 * length prefix, which InetAddressDecoder reads back.
 */
package com.github.pelrabex.ipchecker;

import io.netty.buffer.MessageBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.net.InetAddress;

@ChannelHandler.Sharable
public class InetAddressEncoder extends MessageToMessageEncoder<InetAddress> {

    @Override
    protected void encode(ChannelHandlerContext ctx, InetAddress msg, MessageBuf<Object> out) throws Exception {
        // wrappedBuffer wraps the array from getAddress rather than copying it.
        out.add(Unpooled.wrappedBuffer(msg.getAddress()));
    }

}
