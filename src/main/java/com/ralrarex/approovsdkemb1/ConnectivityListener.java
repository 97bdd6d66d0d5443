/*
 * Declares no methods, so any class can implement it as a marker.
 */
package com.ralrarex.approovsdkemb1;

public interface ConnectivityListener
{
}
