package com.prironia.common.vehicle;

public enum PositionUserValidationType {
	
	CORRECT, 
	INCORRECT, 
	NOT_FOUND;
}
