package ru.brilaro.android.html;

import java.util.List;

import org.htmlcleaner.BaseToken;

/**
 * Sequential cursor over a raw list of htmlcleaner tokens: current() reads the token at the
 * position, advance() moves on, and past the end current() returns null.
 */
public class TokenReader {

	public TokenReader(List tokens) {
		this.tokens = tokens;
	}

	public BaseToken current() {
		if (position < tokens.size()) {
			return (BaseToken) tokens.get(position);
		} else {
			return null;
		}
	}

	public void advance() {
		position++;
	}

	public List getTokens() {
		return tokens;
	}

	private int position = 0;
	private List tokens;
}
