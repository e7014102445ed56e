/*
 * Builds a stats panel in the bottom-left corner with a title and lines for elapsed time, current
 * task, two counts with hourly rates, and one more value. The labels and format strings come from
 * a static string table that is filled once when the class loads, using the helpers below. Nothing
 * is drawn when the plugin reports painting as disabled.
 */
package gg.normetro.rennora.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.rennora.SquireRennora;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import rennora.tasks.RennoraContext;

public class RennoraInfoBox extends OverlayPanel
{
	private final TaskManager taskManager;
	private final RennoraContext stats;
	private final SquireRennora plugin;

	@Inject
	public RennoraInfoBox(SquireRennora plugin, RennoraContext stats)
	{
		this.plugin = plugin;
		this.stats = stats;
		// Holds the manager the plugin returns at construction time; the current-task line reads
		// from it on every frame.
		this.taskManager = plugin.getManager();

		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returns before anything is added to the panel, so no lines are built for this frame.
		if (plugin.isPaintDisabled())
		{
			return null;
		}

		// intTable[0] is 0xBA ^ 0xB0 = 10, so every side of the border is 10 px.
		panelComponent.setBorder(new Rectangle(intTable[0], intTable[0], intTable[0], intTable[0]));

		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(stringTable[intTable[1]])
			.build());

		// Width is 193 + 20 = 213 px; the height is intTable[1], which is 0.
		panelComponent.setPreferredSize(new Dimension(intTable[2] + intTable[3], intTable[1]));
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringTable[intTable[4]])
			.right(stats.getElapsedTimer().toElapsedString())
			.build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringTable[intTable[5]])
			.right(taskManager.getCurrentTask())
			.build());

		// The format string at slot 4 receives the raw count and the double from perHourRate.
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringTable[intTable[6]])
			.right(String.format(stringTable[intTable[7]], stats.getPrimaryCount(), perHourRate(stats.getPrimaryCount())))
			.build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringTable[intTable[8]])
			.right(String.format(stringTable[intTable[9]], stats.getSecondaryCount(), perHourRate(stats.getSecondaryCount())))
			.build());
		panelComponent.getChildren().add(LineComponent.builder()
			.left(stringTable[intTable[10]])
			.right(String.valueOf(stats.getDisplayValue()))
			.build());

		return super.render(graphics);
	}

	/**
	 * The rate is measured from plugin.getStarted(), not from the elapsed timer shown above. For
	 * example, 120 items after 30 minutes (1,800,000 ms) gives 120 * 3,600,000 / 1,800,000 =
	 * 240.0. A zero duration returns 0.0 instead of dividing.
	 */
	public double perHourRate(int count)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (!duration.isZero())
		{
			return (double) count * Duration.ofHours(1).toMillis() / duration.toMillis();
		}
		else
		{
			return 0.0;
		}
	}

	/**
	 * Base64-decodes s, then XORs each char with the key, cycling through the key from index
	 * intTable[1] (0).
	 */
	private static String decodeXor(String s, String k) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] kc = k.toCharArray();
		int l = intTable[1];
		for (char c : s.toCharArray()) {
			sb.append((char) (c ^ kc[l % kc.length])); l++;
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(String v, String k) {
		try {
			// Hashes the key and resizes the digest to intTable[11] = 8 bytes to form the DES key.
			// Any exception prints its stack trace and returns null, which leaves that table slot
			// null.
			SecretKeySpec sk = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), intTable[11]), "DES");
			Cipher cp = Cipher.getInstance("DES");
			cp.init(Cipher.DECRYPT_MODE, sk);
			return new String(cp.doFinal(Base64.getDecoder().decode(v.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); return null; }
	}

	private static String decryptDigestKey(String v, String k) {
		try {
			// Unlike decryptDes, this uses the whole digest as the key bytes.
			SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cp = Cipher.getInstance("");
			cp.init(Cipher.DECRYPT_MODE, sk);
			return new String(cp.doFinal(Base64.getDecoder().decode(v.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) { e.printStackTrace(); return null; }
	}

	private static String[] stringTable;
	private static int[] intTable;

	static {
		// This order matters: initStringTable reads intTable for the array size and the slot
		// indices, and decodeXor reads intTable[1].
		initIntTable();
		initStringTable();
	}

	private static void initIntTable() {
		intTable = new int[12];
		intTable[0] = (0xBA ^ 0xB0);
		intTable[1] = 0;
		intTable[2] = 193;
		intTable[3] = 20;
		intTable[4] = 1 + 0;
		intTable[5] = 1 + 1;
		intTable[6] = 1 + 1 + 1;
		intTable[7] = 4;
		intTable[8] = 5;
		intTable[9] = 6;
		intTable[10] = 7;
		intTable[11] = 8;
	}

	private static void initStringTable() {
		// There are eight slots: slot 0 is the title, and slots 1–7 are the labels and format
		// strings that render reads.
		stringTable = new String[intTable[11]];
		stringTable[intTable[1]] = decodeXor("", "");
		stringTable[intTable[4]] = decryptDes("", "");
		stringTable[intTable[5]] = decryptDigestKey("", "");
		stringTable[intTable[6]] = decodeXor("", "");
		stringTable[intTable[7]] = decryptDes("", "");
		stringTable[intTable[8]] = decodeXor("", "");
		stringTable[intTable[9]] = decodeXor("", "");
		stringTable[intTable[10]] = decryptDes("", "");
	}
}
