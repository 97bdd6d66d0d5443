/*
 * Builds the ISO-TP parts of a transport and joins them into a TransportWrapper: a splitter that
 * cuts outgoing byte arrays into frames, an aggregator that rebuilds incoming frames into
 * messages, and a flow control manager. getTransportWrapper creates one aggregator and one manager
 * for each wrapper. It gives that same manager to the aggregator and to every send channel, so
 * flow control frames that arrive on the receive side set the pace of sending. ISO_TP is the only
 * constant, so the null branches are never reached.
 */
package de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport;

import de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP.IsoTPAggregator;
import de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP.IsoTPFlowController;
import de.sysalio.odm.techonlysdk.blesdk.internal.exreaderkit.impl.transport.isoTP.IsoTPFrameIterator;

import java.util.Iterator;

import transport.Chunk;
import transport.ReadableTransport;
import transport.ReceiveChannel;
import transport.SendChannel;
import transport.WritableTransport;

import protocol.Aggregator;
import protocol.FlowControlManager;
import protocol.Splitter;
import protocol.TransportWrapper;

import config.TransportConfig;

import channel.NoFlowControlManager;
import channel.TransportChannels;

public enum TransportProtocolType {
  ISO_TP;

  private static Iterator<Chunk> frameIterator(byte[] data, int maximumFrameSize) {
    return new IsoTPFrameIterator(data, maximumFrameSize);
  }

  private Iterable<Chunk> splitFrames(int maximumFrameSize, byte[] data) {
    if (this == ISO_TP) {
      // Returns a lambda rather than a single iterator, so each pass over the Iterable starts a
      // new IsoTPFrameIterator over the same data.
      return () -> frameIterator(data, maximumFrameSize);
    }
    return null;
  }

  public Aggregator getAggreator(int maxSize) {
    if (this == ISO_TP) {
      return new IsoTPAggregator(maxSize);
    }
    return null;
  }

  /** @return the transport wrapper for the default configuration */
  public TransportWrapper getDefaultTransportWrapper() {
    return getTransportWrapper(TransportConfig.DEFAULT);
  }

  public FlowControlManager getFlowControlManager() {
    if (this == ISO_TP) {
      return new IsoTPFlowController();
    }
    return null;
  }

  public Splitter getSplitter(int maximumFrameSize) {
    return data -> splitFrames(maximumFrameSize, data);
  }

  public TransportWrapper getTransportWrapper(TransportConfig config) {
    final Aggregator aggregator = getAggreator(config.getFrameSize());
    final FlowControlManager manager;
    // With flow control turned off, a NoFlowControlManager takes the place of the ISO-TP
    // controller, and the aggregator still receives it.
    if (config.isFlowControlEnabled()) {
      manager = getFlowControlManager();
    } else {
      manager = new NoFlowControlManager();
    }
    aggregator.setFlowControlManager(manager);
    // Every channel created from this wrapper shares the aggregator and manager built above,
    // together with their state.
    return new TransportWrapper() {
      @Override
      public SendChannel<byte[]> createSendChannel(ReadableTransport<byte[]> readableTransport) {
        return TransportChannels.newSendChannel(
            readableTransport, getSplitter(config.getFrameSize()), manager);
      }

      @Override
      public ReceiveChannel<byte[]> createReceiveChannel(
          WritableTransport<byte[]> writableTransport) {
        return TransportChannels.newReceiveChannel(writableTransport, aggregator);
      }
    };
  }
}
