package duke.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

@Singleton
public class DukeMechanicTracker
{
	final SquireDukeSucellus dukeSucellus;
	final Client client;

	@Inject
	public DukeMechanicTracker(
		SquireDukeSucellus dukeSucellus,
		Client client
	)
	{
		this.dukeSucellus = dukeSucellus;
		this.client = client;
	}

	int firstChatCount;
	int secondChatCount;
	int thirdChatCount;
	int fourthChatCount;
	private int animationTick = 0;
	private int graphicTick;
	@Getter
	GraphicsObject graphicObject;
	@Inject
	private ItemManager itemManager;
	@Getter
	private boolean active;

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onNpcSpawned(final NpcSpawned npcSpawned)
	{
		final NPC npc = npcSpawned.getNpc();
		final int id = npc.getId();

		if (id == TileAreas.BLOCKING_AREA_NPC)
		{
			dukeSucellus.addArea(npc.getWorldArea());
		}

		if (id == TileAreas.BORDER_NPC_FIRST ||
			id == TileAreas.BORDER_NPC_SECOND ||
			id == TileAreas.BORDER_NPC_THIRD)
		{
			dukeSucellus.addWorldPoints(getBorderPoints(npc));
		}
	}

	private List<WorldPoint> getBorderPoints(final NPC npc)
	{
		if (npc == null)
		{
			return Collections.emptyList();
		}

		final WorldPoint miniDukePoint = npc.getWorldLocation();

		final List<WorldPoint> borderPoints = npc.getWorldArea().toWorldPointList();

		// Drop fixed tiles relative to the NPC's south-west corner from its area
		borderPoints.remove(miniDukePoint.dx(1));

		borderPoints.remove(miniDukePoint.dx(2));

		borderPoints.remove(miniDukePoint.dx(3));

		borderPoints.remove(miniDukePoint.dx(2).dy(1));

		borderPoints.remove(miniDukePoint.dx(1).dy(4));

		borderPoints.remove(miniDukePoint.dx(2).dy(4));

		borderPoints.remove(miniDukePoint.dx(3).dy(4));

		borderPoints.remove(miniDukePoint.dx(2).dy(3));

		return borderPoints;
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onNpcDespawned(final NpcDespawned npcDespawned)
	{
		final NPC npc = npcDespawned.getNpc();

		final int id = npc.getId();
		if (id == TileAreas.BLOCKING_AREA_NPC)
		{
			dukeSucellus.removeAreaPoints(npc.getWorldArea());
		}

		if (id == TileAreas.BORDER_NPC_FIRST || id == TileAreas.BORDER_NPC_SECOND || id == TileAreas.BORDER_NPC_THIRD)
		{
			dukeSucellus.removeWorldPoints(getBorderPoints(npc));
		}
	}

	@Getter
	private int lastResetTick;

	private static int[] intConstants;

	private static String[] stringTable;

	static
	{
		initIntConstants();
		initStringTable();
	}

	private static String decryptHashedKey(String data, String keyString)
	{
		try
		{
			SecretKeySpec key = null;
			final MessageDigest sha = MessageDigest.getInstance("");
			key = new SecretKeySpec(sha.digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String data, String keyString)
	{
		String decodedString = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder stringBuilder = new StringBuilder();
		final char[] keyChars = keyString.toCharArray();
		final int n = 0;
		int k = n;
		for (final char c : decodedString.toCharArray())
		{
			stringBuilder.append((char) (c ^ keyChars[k % keyChars.length]));
			k++;
		}
		return String.valueOf(stringBuilder);
	}

	private static String decryptDes(String data, String keyString)
	{
		try
		{
			SecretKeySpec key = null;
			byte[] keyBytes = MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8));
			keyBytes = Arrays.copyOf(keyBytes, intConstants[9]);
			key = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onAnimationChanged(final AnimationChanged animationChanged)
	{
		final Actor actor = animationChanged.getActor();

		if (actor == null)
		{
			return;
		}

		if (actor.getName() != null && actor.getName().equals(stringTable[0]) &&
			actor.getAnimation() == TileAreas.TRACKED_ANIMATION)
		{
			animationTick = Static.getClient().getTickCount();
		}
	}

	@Getter
	int pendingCount;

	private static void initIntConstants()
	{
		intConstants = new int[10];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 0xB4 ^ 0xB0;
		intConstants[5] = 5;
		intConstants[6] = 6;
		intConstants[7] = 7;
		intConstants[8] = 6099;
		intConstants[9] = 8;
	}

	private static void initStringTable()
	{
		stringTable = new String[intConstants[9]];
		stringTable[intConstants[0]] = decryptDes("", "");
		stringTable[intConstants[1]] = xorDecode("", "");
		stringTable[intConstants[2]] = decryptDes("", "");
		stringTable[intConstants[3]] = xorDecode("", "");
		stringTable[intConstants[4]] = decryptHashedKey("", "");
		stringTable[intConstants[5]] = decryptHashedKey("", "");
		stringTable[intConstants[6]] = decryptHashedKey("", "");
		stringTable[intConstants[7]] = decryptDes("", "");
	}

	private void setReady(final boolean b)
	{dukeSucellus.setReady(b);}

	public int getBitValue()
	{
		return Vars.getBit(intConstants[8]);
	}

	public int getAnimationTick()
	{
		return animationTick;
	}

	public int getGraphicTick()
	{
		return graphicTick;
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onProjectileSpawned(final ProjectileSpawned projectileSpawned)
	{
		if (projectileSpawned.getProjectile().getId() == TileAreas.TRACKED_PROJECTILE)
		{
			active = dukeSucellus.isEnabled();
			dukeSucellus.setInRegion(intConstants[1] != 0);
		}
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onGraphicsObjectCreated(final GraphicsObjectCreated graphicsObjectCreated)
	{
		final GraphicsObject graphic = graphicsObjectCreated.getGraphicsObject();
		final int currentTick = Static.getClient().getTickCount();

		if (graphic.getId() == TileAreas.TRACKED_GRAPHIC)
		{
			graphicTick = Static.getClient().getTickCount();
			graphicObject = graphic;
		}

		if (graphic.getId() == TileAreas.TIMED_GRAPHIC)
		{
			final TimedGraphic timedGraphic = new TimedGraphic(currentTick, graphic);
			dukeSucellus.getTaskList().add(timedGraphic);
		}

		if (graphic.getId() == TileAreas.POINT_CLEAR_GRAPHIC)
		{
			final WorldPoint worldPoint = WorldPoint.fromLocal(client, graphic.getLocation());
			dukeSucellus.getWorldPoints().remove(worldPoint);
		}
	}

	public int getFirstChatCount()
	{
		return firstChatCount;
	}

	@Subscribe(priority = Integer.MAX_VALUE)
	public void onChatMessage(final ChatMessage chatMessage)
	{
		final String message = chatMessage.getMessage();
		if (chatMessage.getType() != ChatMessageType.GAMEMESSAGE && chatMessage.getType() != ChatMessageType.SPAM)
		{
			return;
		}

		if (message.contains(stringTable[1]))
		{
			firstChatCount += intConstants[1];
		}

		if (message.contains(stringTable[intConstants[2]]))
		{
			secondChatCount += intConstants[1];
		}

		if (message.contains(stringTable[intConstants[3]]))
		{
			thirdChatCount += intConstants[1];
		}

		if (message.contains(stringTable[intConstants[4]]))
		{
			fourthChatCount += intConstants[1];
		}

		if (message.contains(stringTable[intConstants[5]]))
		{
			reset();
			dukeSucellus.incrementCount();
			System.out.println(stringTable[intConstants[6]]);
			lastResetTick = Static.getClient().getTickCount();
			setAttacking(intConstants[1] != 0);
			dukeSucellus.setWaiting(intConstants[1] != 0);
		}

		if (message.contains(stringTable[intConstants[7]]))
		{
			setReady(intConstants[1] != 0);
			reset();
		}
	}

	private void setAttacking(final boolean b)
	{
		dukeSucellus.setAttacking(b);
	}

	public int getFourthChatCount()
	{
		return fourthChatCount;
	}

	public int getSecondChatCount()
	{
		return secondChatCount;
	}

	public int getThirdChatCount()
	{
		return thirdChatCount;
	}

	public void reset()
	{
		dukeSucellus.clearWorldPoints();
		firstChatCount = intConstants[0];
		secondChatCount = intConstants[0];
		thirdChatCount = intConstants[0];
		fourthChatCount = intConstants[0];
		graphicTick = intConstants[0];
		active = (intConstants[1] != 0);
		dukeSucellus.setInRegion(intConstants[0] != 0);
	}
}
