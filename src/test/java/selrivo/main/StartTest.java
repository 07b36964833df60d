/*
 * Checks that the scene current when the test runs is a LoginScreen with the expected left and
 * right commands and an active account field, and that typing appends to that field.
 */
package selrivo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import game.LoginScreen;

public class StartTest extends GameHarness {
	@Test
	public void startReachesTheLoginFormAndTypingFillsTheAccount() {
		LoginScreen login = (LoginScreen) GameCanvas.currentScene;
		assertEquals("Menu", login.leftCommand.label);
		assertEquals("Đăng nhập", login.rightCommand.label);
		assertTrue(login.accountField.active);
		// The starting text is read first, so the check holds whatever the field already contains.
		String before = login.accountField.getText();
		type("abc");
		assertEquals(before + "abc", login.accountField.getText());
	}
}
