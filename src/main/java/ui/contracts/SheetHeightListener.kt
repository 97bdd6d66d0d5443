/*
 * Receives a sheet height, plus top and bottom offsets, as integers.
 */
package ui.contracts

interface SheetHeightListener { fun setHeight(height: Int); fun setOffsets(top: Int, bottom: Int) }
