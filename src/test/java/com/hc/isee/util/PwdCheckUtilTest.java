/*
 * Checks PwdCheckUtil's password rules, one static checker per test: minimum length, a mix of
 * character classes, absence of the user name, and absence of keyboard sequences. Each test pairs
 * inputs that fall just on either side of a rule. The tests share no state.
 */
package com.hc.isee.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PwdCheckUtilTest {

    @Test
    public void lengthAtLeastEight() {
        // Seven characters fail and eight pass, so eight is the smallest accepted length.
        assertFalse(PwdCheckUtil.checkPasswordLength("Ab#1x9k"));
        assertTrue(PwdCheckUtil.checkPasswordLength("Ab#1x9kz"));
    }

    @Test
    public void atLeastThreeOfFourCharacterClasses() {
        // Two character classes are never enough; any three of lowercase, uppercase, digit and
        // symbol pass.
        assertFalse(PwdCheckUtil.checkPwdIncludeAlphabet("abcdefgh19"));   // lower + digit
        assertFalse(PwdCheckUtil.checkPwdIncludeAlphabet("ABCD#$%&"));     // upper + symbol
        assertTrue(PwdCheckUtil.checkPwdIncludeAlphabet("abcd19XY"));      // lower + digit + upper
        assertTrue(PwdCheckUtil.checkPwdIncludeAlphabet("ab@#cd19"));      // lower + symbol + digit
    }

    @Test
    public void mustNotContainUserName() {
        // Only the whole user name counts; a shortened run of its digits passes.
        assertFalse(PwdCheckUtil.checkPasswordIndexOfUserName("x13800000000Y!", "13800000000"));
        assertTrue(PwdCheckUtil.checkPasswordIndexOfUserName("x1380000Y!", "13800000000"));
    }

    @Test
    public void keyboardSequencesAreFoundInEitherDirection() {
        // True means a run of three was found, read forwards, backwards or in any case; spaced
        // digits such as 135 or 1357 are not runs.
        assertTrue(PwdCheckUtil.checkContainDigit("Xm#7123k"));    // 123
        assertTrue(PwdCheckUtil.checkContainDigit("Xm#7ewqk"));    // qwe reversed
        assertTrue(PwdCheckUtil.checkContainDigit("Pm#7ASDk"));    // asd, any case
        assertFalse(PwdCheckUtil.checkContainDigit("Xm#7135k"));
        assertFalse(PwdCheckUtil.checkContainDigit("aceg#1357"));
    }
}
