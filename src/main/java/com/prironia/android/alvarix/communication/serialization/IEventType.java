/*
 * Links each event type constant to its event class and gives access to all constants of its enum.
 */
package com.prironia.android.alvarix.communication.serialization;

import com.prironia.android.alvarix.communication.ServerBaseEvent;

public interface IEventType {

	public Class< ? extends ServerBaseEvent> getImpl();

	public IEventType [] getValues();	

}
