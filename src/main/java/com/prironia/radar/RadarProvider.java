/*
 * Publishes the list of radars to show by joining the server radar list with at most one local
 * radar. The constructor wires combineLatest over both managers' streams through
 * mergeServerAndLocalRadarStates, and getRadars hands out that one shared stream, with replay(1)
 * holding the latest merged list. Merging can also write back into LocalRadarManager, clearing its
 * local radar once the server list already holds it.
 */
package com.prironia.radar;

import com.prironia.model.Radar;
import com.prironia.utils.LogWrapper;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RadarProvider {

    private Observable<List<Radar>> observable;
    private LocalRadarManager localRadarManager;

    public RadarProvider(ServerRadarManager serverRadarManager, LocalRadarManager localRadarManager) {
        this.localRadarManager = localRadarManager;
        // combineLatest emits nothing until both sources have emitted once, then merges again on
        // every new value from either side.
        observable = Observable.combineLatest(
                serverRadarManager.getRadars(),
                localRadarManager.getRadar(),
                this::mergeServerAndLocalRadarStates)
                .replay(1).a();
    }

    final List<Radar> mergeServerAndLocalRadarStates(List<Radar> serverRadars, Radar localRadar) {

        LogWrapper.d("Merging server radars ("
                        + serverRadars.size() +
                        ") and local radar ("
                        + (localRadar != null ? 1 : 0)
                        + "). \nserver radars: \n"
                        + serverRadars
                        + "\n"
                        + ", local radar: \n"
                        + localRadar
        );

        // Works on a copy so serverRadars itself is never changed. Example: three server radars
        // and a local radar whose uuid matches one of them give three radars, with the server copy
        // dropped and the local one at the end of the list.
        List<Radar> returnRadars = new ArrayList<>(serverRadars);

        if (localRadar == null) {
            // ignore
        }  else if (localRadar.uuid == null && hasLocalRadarArrivedOnServer(serverRadars, localRadar)) {
            // a local radar without uuid that already shows up among the server radars is no longer needed locally
            localRadarManager.setCurrentLocalRadar(null);
        } else {
            // even if there is a server leftover, it must be removed as perhaps we are currently
            // editing that radar and it must be "overwritten" with the localRadar
            removeServerRadarWhenEditingLocally(returnRadars, localRadar);
            returnRadars.add(localRadar);
        }
        return returnRadars;
    }

    private boolean hasLocalRadarArrivedOnServer(List<Radar> serverRadars, Radar localRadar) {
        boolean hasRadarArrivedOnServer = false;
        for (Radar serverRadar : serverRadars) {
            // Copies the local radar with this server radar's uuid, so equals compares everything
            // except uuid.
            if (serverRadar.equals(Radar.fromRadar(localRadar).
                    uuid(serverRadar.uuid).build())) {
                hasRadarArrivedOnServer = true;
                break;
            }
        }
        return hasRadarArrivedOnServer;
    }

    private void removeServerRadarWhenEditingLocally(List<Radar> returnRadars, Radar localRadar) {
        Radar serverRadarToRemove = Collections3.tryFind(returnRadars, r -> r.uuid.equals(localRadar.uuid));
        if (serverRadarToRemove != null) {
            returnRadars.remove(serverRadarToRemove);
        }
    }

    public Observable<List<Radar>> getRadars() {
        return observable;
    }
}
