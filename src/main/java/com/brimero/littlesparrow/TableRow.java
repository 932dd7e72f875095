/*
 * Holds four integers filled by AssetTable.parseRow, all starting at zero. setValue maps columns
 * 0–3 to the four fields and ignores any other column.
 */
package com.brimero.littlesparrow;

public class TableRow {
	final AssetTable owner;
	
	int firstValue;
	int secondValue;
	int thirdValue;
	int fourthValue;
	
	public TableRow(AssetTable assetTable) {
		owner = assetTable;
		
		firstValue = 0;
		secondValue = 0;
		thirdValue = 0;
		fourthValue = 0;
	}
	
	public void setValue(int column, int value) {
		if (column == 0) {
			firstValue = value;
		}
		if (column == 1) {
			secondValue = value;
		}
		if (column == 2) {
			thirdValue = value;
		}
		if (column == 3) {
			fourthValue = value;
		}
	}
}
