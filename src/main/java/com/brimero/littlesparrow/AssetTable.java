/*
 * Parses a text asset into TableRow objects of four integers each. load reads it line by line as
 * UTF-8 and skips any line without '='. It passes the text after the '=' to parseRow, which fills
 * the last row column by column and starts a new row whenever column returns to 0.
 */
package com.brimero.littlesparrow;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class AssetTable {
	private ArrayList<TableRow> rows = new ArrayList<TableRow>();
	private int rowCursor = 0;
	/**
	 * Column (0–3) that receives the next value. It is not reset by load or clear, so one row can
	 * span several lines.
	 */
	private int column = 0;
	private int cellCount = 0;
	
	// Reads space-terminated integers and groups them into rows of four values.
	private void parseRow(int start, int end, String row) {
		int index = start;
		for (int i = start; i < end; i++) {
			if (row.charAt(i) == ' ') {
				
				if (column == 0) {
					rows.add(new TableRow(this));
				}

				TableRow newRow = rows.get(rows.size() - 1);
				
				// An empty token from doubled spaces, or any non-integer text, makes parseInt
				// throw NumberFormatException, which load does not catch.
				int value = Integer.parseInt((String)row.subSequence(index, i));
				
				newRow.setValue(column, value);
				
				column++;
				if (column > 3) column = 0;
				
				index = i + 1;
				
			}
		}
	}
	
	public int size() {
		return rows.size();
	}
	
	public TableRow getRow(int row) {
		return rows.get(row);
	}

	public void load(Context context, String path) {

        BufferedReader inputReader = null;
 
        try {
 
            inputReader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"));
 
            String inputLine;
 
            while ((inputLine = inputReader.readLine()) != null) {
                String row = inputLine + " ";
                int start = 0;
                int end = row.length();
                
                // Values start two characters after the '=' sign.
                for (int c = 0; c < row.length(); c++) {
                	if (row.charAt(c) == '=') {
                		// Assumes exactly one character after '='. For "n= 3 4" start is 3, and
                		// with the appended space parseRow writes 3 and 4 to columns 0 and 1.
                		start = c + 2;
                		end = row.length();
                		parseRow(start, end, row);
                		break;
                	}                	
                }
                              
            }
            
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputReader != null) {
                try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
		
	}
	
	public void clear() {
		rows.clear();
	}
	
}
