/*
 * Estimates car purchase costs from a market price and an engine displacement. changeCustomData
 * copies fields from a MyCarData into a new CarData, then fills in insurance, purchase tax and a
 * three-year monthly payment computed by the other static methods. getYuegong3 takes the insurance
 * and tax results as inputs and passes the financed amount to the annuity payment formula in
 * calculatPMTWithRatePerPeriod.
 */
package com.elvevex.tonghui.common;

import com.elvevex.tonghui.model.CarData;
import com.elvevex.tonghui.model.MyCarData;

public class CalaUtils {
	public static CarData changeCustomData(MyCarData onedata)
	{
		CarData onecustomdata=new CarData();
		onecustomdata.setPinpai(onedata.getPinpai());
		onecustomdata.setChexing(onedata.getChexing());
		onecustomdata.setShichangjia(onedata.getShichangjia());
		onecustomdata.setCarid(onedata.getCustomcarid());
		onecustomdata.setPailiang(onedata.getPailiang());
		onecustomdata.setBaoxian(getBaoxianfei(onedata.getShichangjia(), onedata.getPailiang()));
		onecustomdata.setGouzhishui(getGouzhishui(onedata.getShichangjia()));
		// Reads price, insurance and tax back from the new object, so it must run after the
		// setters above.
		onecustomdata.setYuegong3(getYuegong3(onecustomdata.getShichangjia(), onecustomdata.getBaoxian(), onecustomdata.getGouzhishui()));
	    return onecustomdata;
		
	}
	
	public static int getBaoxianfei(int shichangjia,double pailiangvalue)
	{
		double chechuanshui;
		
		//排量
		if(pailiangvalue<=1)
		{
			chechuanshui=180;
		}
		else if(pailiangvalue<=1.6)
		{
			chechuanshui=360;
		}
		else if(pailiangvalue<=2)
		{
			chechuanshui=450;
		}
		else if(pailiangvalue<=2.5)
		{
			chechuanshui=720;
		}
		else if(pailiangvalue<=3)
		{
			chechuanshui=1500;
		}
		else if(pailiangvalue <=4)
		{
			chechuanshui=3000;
		}
		else {
			chechuanshui=4500;
		}
		//车辆价值
		double baoxianfei;
		double jinchejiavlaue=shichangjia;
		if(jinchejiavlaue<100000)
		{
			baoxianfei=5000;
		}
		else if(jinchejiavlaue<500000)
		{
			baoxianfei=5000+3000*(jinchejiavlaue/100000-1);
		}
		else if(jinchejiavlaue<900000)
		{
			baoxianfei=5000+4000*(jinchejiavlaue/100000-1);
		}
		else if(jinchejiavlaue<1400000)
		{
			baoxianfei=5000+5000*(jinchejiavlaue/100000-1);
		}
		else
		{
			baoxianfei=5000+6000*(jinchejiavlaue/100000-1);
		}
		
		// Example: price 200000 and displacement 1.6 give 5000+3000*(2-1)=8000 plus 360, returned
		// as 8360; the int cast truncates any fraction.
		return (int) (baoxianfei+chechuanshui);
		
	}
	
	public static int getGouzhishui(int shichangjia)
	{
		// Double division; for example 100000/11.7 is about 8547.008, truncated to 8547.
		double gouzhishui=shichangjia/11.7;
		return (int) gouzhishui;
	}
	
	public static int getYuegong3(int shichangjiavalue,int baoxianvalue,int gouzhishui)
	{
		double yuegong3;
		//年利率
		double nianlilv=0.075;
		double paizhao=82000;
		//年限
		int nianxianvalue=3;
		//市场价
		double shichangjia=shichangjiavalue;
        //保险
		double baoxian=baoxianvalue;
		//购置税
		double gouzhi=gouzhishui;
		//申请金额
		double shenqingjinevalue=shichangjia+baoxian*nianxianvalue+gouzhi+paizhao;
		double shoufukuanbilivalue=20;
		// A 20 percent down payment, so 80 percent of the application sum is financed.
		double shoufukuanvalue=shenqingjinevalue*shoufukuanbilivalue/100;
		double daikuanjine=shenqingjinevalue-shoufukuanvalue;
		
		
		//月利率
		double yuelilv=1*nianlilv/12*1.0175;
        //借款总期数
		int yuezongshu=nianxianvalue*12;
		
		if(yuelilv>0)
		{
			yuegong3=calculatPMTWithRatePerPeriod(yuelilv, yuezongshu, daikuanjine, 0, 0);
		}
		else
		{
			yuegong3=daikuanjine/yuezongshu;
		}
		
		return (int)yuegong3;
		
	}
	public static double calculatPMTWithRatePerPeriod(double ratePerPeriod,int numberOfPayments,double presentValue,double futureValue,int type){
 	   // With futureValue and type both 0 this is PV*r*(1+r)^n/((1+r)^n-1); type 1 divides by
 	   // (1+r) for payments due at the start of each period.
 	   return ( presentValue*Math.pow((1+ratePerPeriod),numberOfPayments)+futureValue)*ratePerPeriod/((Math.pow((1+ratePerPeriod),numberOfPayments)-1)*(1+ratePerPeriod*type));
 	 }
}
