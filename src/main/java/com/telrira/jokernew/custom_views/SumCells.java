/*
 * A row of total cells for four players, kept in the text of its TextViews. On construction it
 * inflates sum_cell_custom_view into itself, looks up the sum, player and round-number views, and
 * applies one shared font. sumUp adds a JokerCell's four values, each divided by 100, to the
 * totals in sum1 to sum4. updateSumFromEditMode takes a completed cell's values back out. In pear
 * mode the values are paired (players 1 and 3 into sum1, players 2 and 4 into sum2) and sum3 and
 * sum4 are left untouched. The displayed text is the only state, so every update parses the
 * current totals and writes them back.
 */
package com.telrira.jokernew.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrira.jokernew.R;
import com.telrira.jokernew.StartActivity;
import com.telrira.jokernew.formatters.MyNumberFormatter;
import com.telrira.jokernew.global.Global;

public class SumCells extends LinearLayout{

	/**
	 * Public so that outside code can set and style the cells directly; all of them are assigned
	 * in init from the inflated layout.
	 */
	public TextView sum1,sum2,sum3,sum4,emptyCell;
	public TextView p1,p2,p3,p4;
	public SumCells(Context context) {
		super(context);
		init(context);
	}
	
	public SumCells(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The styled attributes are obtained but not read; the finally block still recycles the
		// TypedArray even if init throws.
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SumCells, 0, 0);
		try{
			init(context);			
		}finally{
			  t.recycle();
		}
		
	}
	
	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout's children to this LinearLayout, so
		// the returned view is this view and the lookups below search its children.
		View view = inflater.inflate(R.layout.sum_cell_custom_view, this);		
		this.sum1 = (TextView) view.findViewById(R.id.sum1);
		this.sum2 = (TextView) view.findViewById(R.id.sum2);
		this.sum3 = (TextView) view.findViewById(R.id.sum3);
		this.sum4 = (TextView) view.findViewById(R.id.sum4);
		this.p1 = (TextView) view.findViewById(R.id.sum_p1_id);
		this.p2 = (TextView) view.findViewById(R.id.sum_p2_id);
		this.p3 = (TextView) view.findViewById(R.id.sum_p3_id);
		this.p4 = (TextView) view.findViewById(R.id.sum_p4_id);
		this.emptyCell = (TextView) view.findViewById(R.id.round_number_id);
		this.setTypefaces();
	}
	
	private void setTypefaces() {
		// Uses the static font held by StartActivity, so every SumCells shares the same Typeface
		// object, whatever value it holds when the view is built.
		Typeface typeface = StartActivity.font;
		this.sum1.setTypeface(typeface);
		this.sum2.setTypeface(typeface);
		this.sum3.setTypeface(typeface);
		this.sum4.setTypeface(typeface);
		this.p1.setTypeface(typeface);
		this.p2.setTypeface(typeface);
		this.p3.setTypeface(typeface);
		this.p4.setTypeface(typeface);
		this.emptyCell.setTypeface(typeface);
	}
	
	
	/**
	 * emptyCell, the round-number cell, is not included and keeps its own background.
	 */
	public void makeAllCellsWhiteBG() {
		this.sum1.setBackgroundResource(R.drawable.white_bg_border);
		this.sum2.setBackgroundResource(R.drawable.white_bg_border);
		this.sum3.setBackgroundResource(R.drawable.white_bg_border);
		this.sum4.setBackgroundResource(R.drawable.white_bg_border);
		this.p1.setBackgroundResource(R.drawable.white_bg_border);
		this.p2.setBackgroundResource(R.drawable.white_bg_border);
		this.p3.setBackgroundResource(R.drawable.white_bg_border);
		this.p4.setBackgroundResource(R.drawable.white_bg_border);
	}
	
	
	/**
	 * Only completed cells are applied, and the cell values are taken away from the current totals
	 * through subtract(), unlike sumUp which adds them.
	 */
	public void updateSumFromEditMode(JokerCell jokerCell, boolean pear_stat){		
		try{
			if(jokerCell.isCompleted()){
			    double p1_value_Double = Double.parseDouble(jokerCell.getPlayer_1_value().getText().toString());
			    double p2_value_Double = Double.parseDouble(jokerCell.getPlayer_2_value().getText().toString());
			    double p3_value_Double = Double.parseDouble(jokerCell.getPlayer_3_value().getText().toString());
			    double p4_value_Double = Double.parseDouble(jokerCell.getPlayer_4_value().getText().toString());
			    
			    // Cell values are stored as whole numbers a hundred times larger, so a text of
			    // "250" contributes 2.5 to a total.
			    p1_value_Double = p1_value_Double / 100;
			    p2_value_Double = p2_value_Double / 100;
			    p3_value_Double = p3_value_Double / 100;
			    p4_value_Double = p4_value_Double / 100;
			    
			    double p1_sum = 0;
			    double p2_sum = 0;
			    double p3_sum = 0;
			    double p4_sum = 0;
			    
			    if(pear_stat){
			    	
			    	// In pear mode nothing is subtracted when sum1 is empty. The non-pear branch
			    	// instead subtracts from 0.
			    	if(!this.sum1.getText().toString().isEmpty()){
			    		p1_sum = Double.parseDouble(this.sum1.getText().toString());
			    		p2_sum = Double.parseDouble(this.sum2.getText().toString());
			    	
			    		p1_sum = subtract(p1_sum, p1_value_Double + p3_value_Double );
			    		p2_sum = subtract(p2_sum, p2_value_Double + p4_value_Double);
			    	
			    		// The rounded double is concatenated with an empty string only to turn it
			    		// into text for setText.
			    		this.sum1.setText(MyNumberFormatter.roundToOneDecimal(p1_sum) + "");
			    		this.sum2.setText(MyNumberFormatter.roundToOneDecimal(p2_sum) + "");
			    	}
			    	
			    }else{
			    	
			    	if(!this.sum1.getText().toString().isEmpty()){
			    		p1_sum = Double.parseDouble(this.sum1.getText().toString());
			    		p2_sum = Double.parseDouble(this.sum2.getText().toString());
			    		p3_sum = Double.parseDouble(this.sum3.getText().toString());
			    		p4_sum = Double.parseDouble(this.sum4.getText().toString());
			    	}
			    	
			    	p1_sum = subtract(p1_sum, p1_value_Double);
			    	p2_sum = subtract(p2_sum, p2_value_Double);
			    	p3_sum = subtract(p3_sum, p3_value_Double);
			    	p4_sum = subtract(p4_sum, p4_value_Double);
			    	
			    	this.sum1.setText(MyNumberFormatter.roundToOneDecimal(p1_sum) + "");
			    	this.sum2.setText(MyNumberFormatter.roundToOneDecimal(p2_sum) + "");
			    	this.sum3.setText(MyNumberFormatter.roundToOneDecimal(p3_sum) + "");
			    	this.sum4.setText(MyNumberFormatter.roundToOneDecimal(p4_sum)+ "");
				    
			    }
			}  
		}catch(NumberFormatException ex){
			ex.getMessage();
			Global.logError("updateSumFromEditMode", ex);
		}
	    
	}
	
	public void sumUp(JokerCell jokerCell, boolean pear_stat){
		try{	
		    // Unlike updateSumFromEditMode, this does not check isCompleted, so an empty or
		    // non-numeric player value throws while parsing and is logged.
		    double p1_value_Double = Double.parseDouble(jokerCell.getPlayer_1_value().getText().toString());
		    double p2_value_Double = Double.parseDouble(jokerCell.getPlayer_2_value().getText().toString());
		    double p3_value_Double = Double.parseDouble(jokerCell.getPlayer_3_value().getText().toString());
		    double p4_value_Double = Double.parseDouble(jokerCell.getPlayer_4_value().getText().toString());
		    
		    p1_value_Double = p1_value_Double / 100;
		    p2_value_Double = p2_value_Double / 100;
		    p3_value_Double = p3_value_Double / 100;
		    p4_value_Double = p4_value_Double / 100;
		    
		    double p1_sum = 0;
		    double p2_sum = 0;
		    
		    
		    double p3_sum = 0;
		    double p4_sum = 0;
		    
		    if(pear_stat){
		    	
		    	// Only sum1 is tested for emptiness. If sum1 has text but sum2 (or sum3 or sum4)
		    	// is empty, parsing that one fails and no total is changed.
		    	if(!this.sum1.getText().toString().isEmpty()){
		    		p1_sum = Double.parseDouble(this.sum1.getText().toString());
		    		p2_sum = Double.parseDouble(this.sum2.getText().toString());
		    	}
		    	
		    	// Example in pear mode: sum1 "3.5", player 1 "250" and player 3 "-100" give 3.5 +
		    	// 2.5 - 1.0 = 5.0 in sum1.
		    	p1_sum = p1_sum + p1_value_Double + p3_value_Double;
		    	p2_sum = p2_sum + p2_value_Double + p4_value_Double;
		    	
		    	this.sum1.setText(MyNumberFormatter.roundToOneDecimal(p1_sum) + "");
		    	this.sum2.setText(MyNumberFormatter.roundToOneDecimal(p2_sum) + "");
		    	
		    }else{
		    	
		    	if(!this.sum1.getText().toString().isEmpty()){
		    		p1_sum = Double.parseDouble(this.sum1.getText().toString());
		    		p2_sum = Double.parseDouble(this.sum2.getText().toString());
		    		p3_sum = Double.parseDouble(this.sum3.getText().toString());
		    		p4_sum = Double.parseDouble(this.sum4.getText().toString());
		    	}
		    	
		    	// Example: sum3 empty (so all start at 0) and player 3 "-75" gives -0.75 before it
		    	// is formatted by roundToOneDecimal.
		    	p1_sum = p1_sum + p1_value_Double;
		    	p2_sum = p2_sum + p2_value_Double;
		    	p3_sum = p3_sum + p3_value_Double;
		    	p4_sum = p4_sum + p4_value_Double;
		    	
		    	this.sum1.setText(MyNumberFormatter.roundToOneDecimal(p1_sum) + "");
		    	this.sum2.setText(MyNumberFormatter.roundToOneDecimal(p2_sum) + "");
		    	this.sum3.setText(MyNumberFormatter.roundToOneDecimal(p3_sum) + "");
		    	this.sum4.setText(MyNumberFormatter.roundToOneDecimal(p4_sum)+ "");
			    
		    }
		    
		}catch(NumberFormatException ex){
			Global.logError("sumUp", ex);
		}
		
	}
	
	// Every branch amounts to subtracting val from sum.
	private double subtract(double sum, double val){
		// With sum 0 and val 0 no branch runs and 0 is returned.
		if(sum < 0 && val < 0){
			sum = sum - val;
		}else if(sum > 0 && val > 0) {
			sum = sum - val;
		}else if(sum > 0 && val < 0) {
			// Adding the absolute value of a negative val is the same as subtracting it; for
			// example sum 2.0 and val -0.5 give 2.5.
			sum = sum + Math.abs(val);
		}else if(sum < 0 && val > 0) {
			sum = sum - val;
		}else if(sum == 0 && val > 0 ){
			sum = sum - val;
		}else if(sum == 0 && val < 0){
			sum = sum + Math.abs(val);
		}
		
		// If either argument is NaN, every comparison is false and sum is returned unchanged.
		return sum;
	}

	/**
	 * A null argument leaves that total as it is, so callers can set only some of the four cells;
	 * an empty string does clear the cell.
	 */
	public void setValues(String val1, String val2, String val3, String val4 ){
		if(val1 != null){
			this.sum1.setText(val1);
		}
		if(val2 != null){
			this.sum2.setText(val2);
		}
		if(val3 != null){
			this.sum3.setText(val3);
		}
		if(val4 != null){
			this.sum4.setText(val4);
		}
	}
}
