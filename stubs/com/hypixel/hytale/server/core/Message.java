// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core;

import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

public class Message {
	private final String text;
	private final List<Message> children;
	private Color color;
	private boolean bold;
	private String link;

	private Message(String text, List<Message> children) {
		this.text = text;
		this.children = children;
	}

	public static Message raw(String text) {
		return new Message(text, List.of());
	}

	public static Message join(Message... messages) {
		return new Message("", List.of(messages));
	}

	public Message color(Color color) {
		this.color = color;
		return this;
	}

	public Message bold(boolean bold) {
		this.bold = bold;
		return this;
	}

	public Message link(String link) {
		this.link = link;
		return this;
	}

	public List<Message> getChildren() {
		return children;
	}

	public String getAnsiMessage() {
		return text;
	}

	public Color getColor() {
		return color;
	}

	@Override
	public String toString() {
		return text + children.stream().map(Message::toString).collect(Collectors.joining()) + (link == null ? "" : " <" + link + ">");
	}
}
