/*
 * Holds one building's details as public String fields, each paired with a getter and setter.
 * Because the fields are public, code can also read or write them directly without the accessors.
 * Values such as Percent and Total are strings, so any arithmetic on them needs parsing first.
 */
package com.jy510.entity;

public class BuildingInformationInfo {
    public String id;
    public String getId(){return id;}
    public void setId(String _id){id = _id;}
    
    public String BuildingNO;
    public String getBuildingNO(){return BuildingNO;}
    public void setBuildingNO(String _BuildingNO){BuildingNO = _BuildingNO;}

    public String StartTime;
    public String getStartTime(){return StartTime;}
    public void setStartTime(String _StartTime){StartTime = _StartTime;}

    public String LiveTime;
    public String getLiveTime(){return LiveTime;}
    public void setLiveTime(String _LiveTime){LiveTime = _LiveTime;}
    
    public String Unit;
    public String getUnit(){return Unit;}
    public void setUnit(String _Unit){Unit = _Unit;}

    public String Percent;
    public String getPercent(){return Percent;}
    public void setPercent(String _Percent){Percent = _Percent;}
    
    public String Cell;
    public String getCell(){return Cell;}
    public void setCell(String _Cell){Cell = _Cell;}

    public String Total;
    public String getTotal(){return Total;}
    public void setTotal(String _Total){Total = _Total;}
    
}
