/*
 * Groups messages into one list per vin, kept in the order they were added. NorroRiaDb fills it
 * row by row, and callers walk getVins to fetch each list.
 */
package event.historization;

import norroria.NorroRiaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchMessagesByVin {

    private Map<String, List<NorroRiaModel>> messagesByVin;

    public BatchMessagesByVin() {
        this.messagesByVin = new HashMap<>();
    }

    public void add(NorroRiaModel message) {
        List<NorroRiaModel> listForVin = messagesByVin.get(message.getVin());
        if (listForVin != null) {
            listForVin.add(message);
        } else {
            listForVin = new ArrayList<>();
            listForVin.add(message);
            messagesByVin.put(message.getVin(), listForVin);
        }
    }

    public List<NorroRiaModel> getMessagesForVin(String vin) {
        // Returns null for a vin that was never added.
        return messagesByVin.get(vin);
    }

    public Set<String> getVins() {
        return messagesByVin.keySet();
    }
}
