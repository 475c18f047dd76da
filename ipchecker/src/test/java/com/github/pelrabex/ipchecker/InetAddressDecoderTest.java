/*
 * Checks that InetAddressDecoder turns a raw 4-byte IPv4 or 16-byte IPv6 buffer back into an equal
 * InetAddress, and that a buffer of any other length makes it throw DecoderException.
 */
package com.github.pelrabex.ipchecker;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedMessageChannel;
import io.netty.handler.codec.DecoderException;
import org.junit.Test;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class InetAddressDecoderTest {

    @Test
    public void decodesOnlyFourOrSixteenBytes() throws Exception {
        for (String host : new String[] {"127.0.0.1", "::1"}) {
            InetAddress address = InetAddress.getByName(host);
            // Each host gets a new channel, so one address's bytes cannot mix with the next one's.
            EmbeddedMessageChannel channel = new EmbeddedMessageChannel(new InetAddressDecoder());
            channel.writeInbound(Unpooled.wrappedBuffer(address.getAddress()));
            assertEquals(address, channel.readInbound());
        }
        try {
            // Five bytes match neither length.
            new EmbeddedMessageChannel(new InetAddressDecoder()).writeInbound(Unpooled.wrappedBuffer(new byte[5]));
            fail("a 5-byte buffer must not decode");
        } catch (DecoderException expected) {
        }
    }

}
