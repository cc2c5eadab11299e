/*
 * Plain mutable holder for nine string attributes, read and written only through paired getters
 * and setters with no validation or defaults, so every field starts as null.
 */
package com.jy510.entity;

public class CustomInfo
{
	private String Position;
	private String Attach;
	private String South;
	private String Balcony;
	private String Balcony2;
	private String Garden;
	/**
	 * Unlike most fields here these two start lowercase, so their setters need this. to tell the
	 * field from the parameter of the same name.
	 */
	private String ceiling;
	private String window;
	private String Lift;

	public String getLift()
	{
		return Lift;
	}

	public void setLift(String lift)
	{
		// The field is capitalized and the parameter is not, so the bare assignment reaches the
		// field; renaming either to match would turn this into a self-assignment without this.
		Lift = lift;
	}
	
	public String getCeiling()
	{
		return ceiling;
	}
	
	public void setCeiling(String ceiling)
	{
		this.ceiling = ceiling;
	}
	
	public String getWindow()
	{
		return window;
	}
	
	public void setWindow(String window)
	{
		this.window = window;
	}
	
	
	public String getBalcony()
	{
		return Balcony;
	}
	
	public void setBalcony(String balcony)
	{
		Balcony = balcony;
	}
	
	public String getBalcony2()
	{
		return Balcony2;
	}
	
	public void setBalcony2(String balcony2)
	{
		Balcony2 = balcony2;
	}
	
	public String getGarden()
	{
		return Garden;
	}
	
	public void setGarden(String garden)
	{
		Garden = garden;
	}


	public String getPosition()
	{
		return Position;
	}

	public void setPosition(String position)
	{
		Position = position;
	}

	public String getAttach()
	{
		return Attach;
	}

	public void setAttach(String attach)
	{
		Attach = attach;
	}

	public String getSouth()
	{
		return South;
	}

	public void setSouth(String south)
	{
		South = south;
	}
}
