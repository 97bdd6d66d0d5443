/*
 * Immutable value pairing a connection state with a login flag, with a Lombok constructor and
 * field-wise equality.
 */
package com.prironia.provider.vehicle;

import com.prironia.cow.CowConnectionState;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

@EqualsAndHashCode
@RequiredArgsConstructor
public class CowUserState {

    public final CowConnectionState state;
    public final boolean loggedIn;

}
