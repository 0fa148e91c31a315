package ru.brilaro.android.html;

import java.util.Stack;

import org.htmlcleaner.TagNode;

public class HtmlTagsStack extends Stack<TagNode> {
	public TagNode findByName(String name){
		// Iteration runs from the bottom of the stack, so this returns the deepest match, unlike
		// popUntil.
		for (TagNode node : this)
			if (node.getName().equals(name))
				return node;
		
		return null;
	}
	
	// Извлекает ближайший к вершине тег с данным именем, теги над ним остаются в стеке
	public TagNode popUntil(String name){
		HtmlTagsStack tempStack = new HtmlTagsStack();
		// The name must be in the stack, or pop() throws EmptyStackException.
		TagNode node = pop();
		
		while (!node.getName().equals(name)){
			tempStack.push(node);
			node = pop();
		}
		
		// Восстановление стека
		while (!tempStack.isEmpty())
			push(tempStack.pop());

		return node;
	}
}
