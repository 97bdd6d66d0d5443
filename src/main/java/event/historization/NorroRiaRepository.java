/*
 * Storage for batch messages: insert, read back grouped by vin, delete by age, batch or in full,
 * and total stored bytes.
 */
package event.historization;

import norroria.NorroRiaModel;

import java.util.List;

public interface NorroRiaRepository {

    void insert(NorroRiaModel message);

    BatchMessagesByVin selectUpToBytes(long byteThreshold);

    BatchMessagesByVin selectAll();

    int deleteReceivedBefore(long timestamp);

    int deleteAll();

    int deleteBatches(String vin, List<NorroRiaModel> telematicParts);

    int sumByteCount();
}
