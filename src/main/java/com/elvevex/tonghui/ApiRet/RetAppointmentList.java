/*
 * RetList specialized so its data is a list of AppointmentData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.AppointmentData;

public class RetAppointmentList extends RetList<AppointmentData> {
}
