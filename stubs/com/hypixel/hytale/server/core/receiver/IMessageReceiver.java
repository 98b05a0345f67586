// Stand-in for the Hytale server.
package com.hypixel.hytale.server.core.receiver;

import com.hypixel.hytale.server.core.Message;

public interface IMessageReceiver {
	void sendMessage(Message message);
}
