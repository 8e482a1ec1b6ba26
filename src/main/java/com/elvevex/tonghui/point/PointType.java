package com.elvevex.tonghui.point;

/**
 * Codes of PointData.type, in the order of R.array.point_type (type 1 is its first label).
 */
public enum PointType {

	User_Regist(1),
	Recommend_Customer(2),
	Recommend_Deal(3),
	Appointment_Drive(4),
	Appointment_Maintenance(5),
	Birthday_Gift(6),
	Suggestion_Award(7),
	Point_Exchange(8);

	private int value;
	private PointType(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}
}
