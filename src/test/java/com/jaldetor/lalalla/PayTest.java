package com.jaldetor.lalalla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;

import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.plugins.DeviceUnits;
import org.junit.Test;

public class PayTest extends GameTest {

	@Test
	public void paidItemIsHandedToTheGame() throws Exception {
		start();
		EgamePay.setNextAnswer("paySuccess");
		DeviceUnits.openpayById("17");
		String pay = log("EgamePay").get(0);
		assertTrue(pay, pay.contains("toolsAlias=5105197") && pay.contains("toolsDesc=金币小份"));
		assertEquals(List.of("paySucces(17)"), log("NativeSinfo"));
		// every key ending in 0 counts as vip once paid
		EgamePay.setNextAnswer("paySuccess");
		DeviceUnits.openpayById("10");
		assertEquals(List.of("JNIOnEvent(get_libao_succes, )", "JNIOnEvent(, )",
				"JNIOnEvent(get_pet1_succes, )", "JNIOnEvent(get_vip_success, )"),
				log("AnalysisManager").subList(2, 6));
		assertEquals(List.of("paySucces(17)", "paySucces(10)"), log("NativeSinfo"));
	}

	@Test
	public void failedOrCancelledPayEndsTheGameFor16Only() throws Exception {
		start();
		DeviceUnits.openpayById("16");
		assertEquals(1, log("NativeSinfo").size());
		EgamePay.setNextAnswer("payCancel");
		DeviceUnits.openpayById("16");
		assertEquals(2, log("NativeSinfo").size());
		DeviceUnits.openpayById("17");
		assertEquals(3, log("EgamePay").size());
		assertEquals(List.of("endGame()", "endGame()"), log("NativeSinfo"));
	}

	@Test
	public void unlistedKeyOnlySetsTheItemId() throws Exception {
		start();
		DeviceUnits.openpayById("99");
		assertEquals(99, TestCpp.active.itemid);
		assertTrue(log("EgamePay").isEmpty());
		assertThrows(NumberFormatException.class, () -> DeviceUnits.openpayById("abc"));
	}
}
