package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Fishing", priority = 1000, blocking = true)
public class FishingTask extends Task {
    private final SquireRennoraConfig config;
    private final SquireRennora rennora;
    private final RennoraContext context;
private final Client client;
    public boolean run() {
		if (!this.client.isInInstancedRegion()) {
			return intConstants[0] != 0;
		}

        if (!context.isGameRunning()) {
			return intConstants[0] != 0;
		}

        if (Dialog.isOpen()) {
			return intConstants[0] != 0;
		}

        if (!Movement.shouldWalk()) {
			return intConstants[0] != 0;
		}

        NPC nearest = NPCs.getNearest(npc -> {
			return npc.getName().toLowerCase().contains(stringConstants[intConstants[1]])
					&& npc.hasAction(new String[]
							{stringConstants[intConstants[2]]});
        });

        if (isNotNull(Players.getLocal())
                && !isNull(nearest)) {
			nearest.interact(stringConstants[intConstants[0]]);
			return intConstants[1] != 0;
        }
		return intConstants[0] != 0;
    }
	private static int[] intConstants;

	private static String[] stringConstants;


	private static void initIntConstants() {
		intConstants = new int[4];
		intConstants[0] = 0;
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[3]];
		stringConstants[intConstants[0]] = decodeXor("", "");
		stringConstants[intConstants[1]] = decryptAes("", "");
		stringConstants[intConstants[2]] = decryptAes("", "");
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	@Inject
	protected FishingTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
		this.context = context;
		this.config = config;
		this.client = client;
		this.rennora = plugin;
	}

	private static boolean lessThan(int n1, int n2) {
		return n1 < n2;
	}

	static {
		initIntConstants();
		initStringConstants();
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] chars;
		int length = (chars = encoded.toCharArray()).length;

		for(int i = intConstants[0]; lessThan(i, length); ++i) {
			char c = chars[i];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(builder);
	}

	// Base64-decodes the input and decrypts it with a key derived from the digest of the passphrase
	private static String decryptAes(String encoded, String passphrase) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
