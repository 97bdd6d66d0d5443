package protocol;

import transport.Chunk;
import transport.ProgressListener;
import transport.TransferCallback;

/**
 * Joins the frames that arrive one by one into whole messages.
 */
public interface Aggregator {

  void setListeners(TransferCallback<byte[]> callback, ProgressListener progressListener);

  void setFlowControlManager(FlowControlManager flowControl);

  void onChunk(Chunk chunk);
}
