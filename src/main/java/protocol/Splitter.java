package protocol;

import transport.Chunk;

/**
 * Splits a message into the frames to send.
 */
public interface Splitter {

  Iterable<Chunk> split(byte[] data);
}
