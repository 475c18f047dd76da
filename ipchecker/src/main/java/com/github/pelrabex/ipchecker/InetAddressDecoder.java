/*
 * Turns each received buffer into an InetAddress by copying all its readable bytes into
 * getByAddress, so one buffer must hold exactly one address.
 */
package com.github.pelrabex.ipchecker;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.MessageBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.net.InetAddress;

@ChannelHandler.Sharable
public class InetAddressDecoder extends MessageToMessageDecoder<ByteBuf> {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, MessageBuf<Object> out) throws Exception {
        byte[] bytes = new byte[msg.readableBytes()];
        msg.readBytes(bytes);
        // Only 4 or 16 bytes are accepted; any other length makes getByAddress throw.
        out.add(InetAddress.getByAddress(bytes));
    }

}
