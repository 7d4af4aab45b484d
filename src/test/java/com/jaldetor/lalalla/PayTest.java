/*
 * Checks how openpayById turns a key into a billing call and how each answer reaches the game.
 * answering() swaps EgamePay.pay for a scripted answer inside a try block; outside it, EgamePay
 * logs the pay and answers payFailed.
 */
package com.jaldetor.lalalla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.cocos2dx.plugins.DeviceUnits;
import org.junit.Test;
import org.mockito.MockedStatic;

public class PayTest extends GameTest {

	/** The params of each pay that the billing SDK was asked for while answering() was in force. */
	private final List<Map> pays = new ArrayList<>();

	/** Has the billing SDK answer each pay paySuccess, or payCancel, in place of the stand-in's payFailed. */
	private MockedStatic<EgamePay> answering(boolean paid) {
		// The static mock lasts until it is closed, which each test's try-with-resources does, and
		// that restores the logged payFailed path.
		MockedStatic<EgamePay> billing = mockStatic(EgamePay.class);
		billing.when(() -> EgamePay.pay(any(), any(), any())).thenAnswer(call -> {
			Map params = call.getArgument(1);
			EgamePayListener listener = call.getArgument(2);
			// Params are recorded before the answer, so a test can read the alias and description
			// that were sent.
			pays.add(params);
			if (paid) {
				listener.paySuccess(params);
			} else {
				listener.payCancel(params);
			}
			return null;
		});
		return billing;
	}

	@Test
	public void paidItemIsHandedToTheGame() throws Exception {
		start();
		try (MockedStatic<EgamePay> billing = answering(true)) {
			DeviceUnits.openpayById("17");
			assertEquals("5105197", pays.get(0).get("toolsAlias"));
			assertEquals("金币小份", pays.get(0).get("toolsDesc"));
			assertEquals(List.of("paySucces(17)"), log("NativeSinfo"));
			// every key ending in 0 counts as vip once paid
			DeviceUnits.openpayById("10");
			// subList(2, 6) skips initApp and onResume; the four events come in order across both
			// pays, one of them with an empty id.
			assertEquals(List.of("JNIOnEvent(get_libao_succes, )", "JNIOnEvent(, )",
					"JNIOnEvent(get_pet1_succes, )", "JNIOnEvent(get_vip_success, )"),
					log("AnalysisManager").subList(2, 6));
			assertEquals(List.of("paySucces(17)", "paySucces(10)"), log("NativeSinfo"));
		}
	}

	@Test
	public void failedOrCancelledPayEndsTheGameFor16Only() throws Exception {
		start();
		// Without the mock, key 16 gets payFailed and ends the game; cancel does the same and
		// gives a second endGame.
		DeviceUnits.openpayById("16");
		assertEquals(List.of("endGame()"), log("NativeSinfo"));
		try (MockedStatic<EgamePay> billing = answering(false)) {
			DeviceUnits.openpayById("16");
			assertEquals(1, pays.size());
			assertEquals(2, log("NativeSinfo").size());
		}
		DeviceUnits.openpayById("17");
		// There are two EgamePay lines, for the first 16 and for 17, because the mocked pay does
		// not log; the failure for 17 adds no endGame.
		assertEquals(2, log("EgamePay").size());
		assertEquals(List.of("endGame()", "endGame()"), log("NativeSinfo"));
	}

	@Test
	public void unlistedKeyOnlySetsTheItemId() throws Exception {
		start();
		DeviceUnits.openpayById("99");
		// Key 99 has no billing entry, so only itemid is set and no pay is made; a non-numeric key
		// throws while it is parsed.
		assertEquals(99, TestCpp.active.itemid);
		assertTrue(log("EgamePay").isEmpty());
		assertThrows(NumberFormatException.class, () -> DeviceUnits.openpayById("abc"));
	}
}
