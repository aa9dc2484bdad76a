/*
 * Owns the app's single SnappyDB database. It opens the database lazily on the first getDb call
 * that has a context and keeps it until clearData. Opening registers the DTO classes with the
 * database's Kryo instance, then installs a serializer factory that wraps non-command types in
 * K2AESSerializer. If opening or that setup fails, recreateDatabase deletes the files in the
 * database folder and builds it again. clearData destroys the database and the external Downloads
 * folder, and the next getDb reopens from scratch.
 */
package com.k2.mobile.datastore;

import android.content.Context;
import android.os.Environment;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.factories.SerializerFactory;
import com.esotericsoftware.kryo.serializers.FieldSerializer;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.commands.ActionCommand;
import com.k2.mobile.domain.common.commands.AllocateCommand;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.CommentsCommand;
import com.k2.mobile.domain.common.commands.FormActionCommand;
import com.k2.mobile.domain.common.commands.FormAttachmentCommand;
import com.k2.mobile.domain.common.commands.RedirectCommand;
import com.k2.mobile.domain.common.commands.ReleaseCommand;
import com.k2.mobile.domain.common.commands.ShareCommand;
import com.k2.mobile.domain.common.commands.SleepCommand;
import com.k2.mobile.domain.common.commands.SleepWakeCommand;
import com.k2.mobile.domain.common.dto.AssignReasonDetailDTO;
import com.k2.mobile.domain.common.dto.AssignedToCollectionDTO;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.CustomActionsDTO;
import com.k2.mobile.domain.common.dto.DelegatesCollectionDTO;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.common.dto.GroupDTO;
import com.k2.mobile.domain.common.dto.HighPriorityHolder;
import com.k2.mobile.domain.common.dto.LogDTO;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.SyncItemHolderModel;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSyncFailureDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.common.dto.WorkspaceMenuItemDTO;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.webform.UploadActionDto;
import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SnappyDBDataStoreManager implements DataStoreManager
{
	/**
	 * Null until getDb opens it, and null again after clearData.
	 */
	private DB db;
	/**
	 * Last non-null context given to getDb; deleteExternalFiles also uses it.
	 */
	private Context context;

	@Inject
	public SnappyDBDataStoreManager() {}

	private void deleteRecursively(File file)
	{
		try {
			// Children are deleted first because File.delete fails on a non-empty directory. If
			// listFiles returns null, the resulting exception is caught and printed.
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (File child : files) {
					deleteRecursively(child);
				}
			}
			file.delete();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Types that installSerializerFactory keeps out of encryption; a new list is built on every
	 * call.
	 */
	private static List<Class> getCommandClasses() {
		List<Class> commandClasses = new ArrayList<>();
		commandClasses.add(CommandInterface.class);
		commandClasses.add(ShareCommand.class);
		commandClasses.add(ActionCommand.class);
		commandClasses.add(RedirectCommand.class);
		commandClasses.add(SleepCommand.class);
		commandClasses.add(FormActionCommand.class);
		commandClasses.add(FormAttachmentCommand.class);
		commandClasses.add(SleepWakeCommand.class);
		commandClasses.add(AllocateCommand.class);
		commandClasses.add(ReleaseCommand.class);
		commandClasses.add(CommentsCommand.class);

		return commandClasses;
	}

	private void recreateDatabase(Context context) {
		File file = new File(context.getFilesDir().getPath() + "/K2_SNAPPY_DB");
		File[] files = file.listFiles();
		// Only top-level files are deleted. When the folder does not exist, nothing happens at all
		// and db is left as it was.
		if (files != null) {
			for (File tempFile : files) {
				tempFile.delete();
			}

			try {
				db = new SnappyDB.Builder(context).build();
				db.close();

				try {
					// The rebuilt database gets the same class registration and serializer setup
					// as in getDb, in the same order.
					db = new SnappyDB.Builder(context)
							.name("K2_SNAPPY_DB")
							.directory(context.getFilesDir().getAbsolutePath())
							.build();
					registerClasses();
					installSerializerFactory();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Matches by exact class, so a subclass of a listed command is not treated as a command; for
	 * example, SleepCommand gives false and TaskDTO gives true.
	 */
	private static boolean isNotCommandClass(Class<?> clas) {
		for (Iterator<Class> i = getCommandClasses().iterator(); i.hasNext();)
		{
			Class nextClass = i.next();
			if (nextClass.equals(clas)) {
				return false;
			}
		}
		return true;
	}

	private static List<Class> getDtoClasses() {
		List<Class> classes = new ArrayList<>();
		classes.add(TaskDTO.class);
		classes.add(AssignedToCollectionDTO.class);
		classes.add(UserDTO.class);
		classes.add(GroupDTO.class);
		classes.add(LogDTO.class);
		classes.add(DelegatesCollectionDTO.class);
		classes.add(CustomActionsDTO.class);
		classes.add(AssignReasonDetailDTO.class);
		classes.add(CategoryFormDTO.class);
		classes.add(FormOfflineInfoDto.class);
		classes.add(TaskSyncFailureDTO.class);
		classes.add(UploadActionDto.class);
		classes.add(FormDTO.class);
		classes.add(SyncItemHolderModel.class);
		classes.add(SyncItem.class);
		classes.add(WorkspaceDTO.class);
		classes.add(WorkspaceMenuItemDTO.class);
		classes.add(HighPriorityHolder.class);
		classes.add(CommentsDTO.class);
		classes.add(DraftDTO.class);

		return classes;
	}

	private void registerClasses() {
		// Requires db to be non-null; both callers invoke this immediately after building db.
		for (Class<?> clazz : getDtoClasses()) {
			db.getKryoInstance().register(clazz);
		}
	}

	/**
	 * Installs the serializer factory after registerClasses, so the registered DTO classes keep
	 * the serializer bound at registration.
	 */
	private void installSerializerFactory() throws Exception {
		final SecretKey key = K2AESSerializer.createSecretKey();
		// A null key, from a failed hash in createSecretKey, skips the factory, so Kryo keeps its
		// default serializer and types are stored unencrypted.
		if (key != null && this.db != null) {
			this.db.getKryoInstance().setDefaultSerializer(new SerializerFactory() {
				// Command classes are stored in plain form, everything else is AES-encrypted.
				@Override
				@SuppressWarnings("unchecked")
				public Serializer makeSerializer(Kryo kryo, Class<?> type) {
					// For SleepCommand this returns a plain FieldSerializer; for a type outside
					// the command list, the FieldSerializer is wrapped in K2AESSerializer with the
					// shared key.
					return !isNotCommandClass(type) ? new FieldSerializer(kryo, type)
							: new K2AESSerializer(new FieldSerializer(kryo, type), key);
				}
			});
		}
	}

	private void deleteExternalFiles()
	{
		try {
			if (context != null) {
				// Targets the Downloads folder under the app's external files directory, which is
				// removed along with its contents.
				File dir = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)));
				if (dir.exists()) {
					deleteRecursively(dir);
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A null context reuses the one stored earlier, and if none was ever supplied this returns
	 * null. Once the database is open, later calls return the same db without reopening it.
	 */
	public DB getDb(Context context) {
		try {
			if (context != null) {
				this.context = context;
			}
			if (this.db == null && this.context != null) {
				this.db = new SnappyDB.Builder(this.context)
						.name("K2_SNAPPY_DB")
						.directory(this.context.getFilesDir().getAbsolutePath())
						.build();

				registerClasses();

				try {
					installSerializerFactory();
				} catch (Exception e) {
					recreateDatabase(this.context);
				}
			}
		} catch (SnappydbException e) {
			// A build failure triggers a rebuild of the folder; if the rebuild also fails, db can
			// still be null when returned.
			recreateDatabase(this.context);
		}
		return this.db;
	}

	@Override
	public void clearData() {
		try {
			if (db != null) {
				db.destroy();
			}
			// Cleared so that the next getDb opens a fresh database.
			db = null;

			deleteExternalFiles();
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
	}
}
