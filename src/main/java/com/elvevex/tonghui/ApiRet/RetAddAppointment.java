/*
 * RetObj specialized so its data is one AddAppointmentData object.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.AddAppointmentData;

public class RetAddAppointment extends RetObj<AddAppointmentData> {
}
