/*
 * Pairs a model with a selection flag; Lombok equality compares both fields.
 */
package com.prironia.map.marker;

@lombok.AllArgsConstructor
@lombok.EqualsAndHashCode
@lombok.ToString
public class Selectable<T> {
	public final T model;
	public final boolean isSelected;
}
