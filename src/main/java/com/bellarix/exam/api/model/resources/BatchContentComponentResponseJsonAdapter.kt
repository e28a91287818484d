/*
 * Converts BatchContentComponentResponse to and from JSON with Moshi. Each field uses a nullable
 * adapter fetched once from the Moshi instance at construction. fromJson matches each key against
 * a fixed options table and assigns the decoded value, while toJson writes all five keys in a
 * fixed order. Every field is nullable, so a missing key stays null instead of failing.
 */
package com.bellarix.exam.api.model.resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BatchContentComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchContentComponentResponse>() {
  /**
   * The order of these names sets the index that selectName returns, from folder_parent_id at 0 to
   * study_materials at 4, so it must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("folder_parent_id",
      "folder_parent_name", "folders", "videos", "study_materials")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a Kotlin
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "folderParentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "folderParentName")

  /**
   * Types.newParameterizedType builds List<Folder>, so Moshi's collection adapter decodes each
   * element with the Folder adapter.
   */
  private val nullableListOfFolderAdapter: JsonAdapter<List<Folder>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Folder::class.java), emptySet(),
      "folders")

  private val nullableListOfVideoAdapter: JsonAdapter<List<Video>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
      "videos")

  private val nullableListOfStudyMaterialAdapter: JsonAdapter<List<StudyMaterial>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StudyMaterial::class.java),
      emptySet(), "studyMaterials")

  public override fun toString(): String = "GeneratedJsonAdapter(BatchContentComponentResponse)"

  /**
   * Each local starts null and is set when its key appears; a repeated key keeps the last value
   * read.
   */
  public override fun fromJson(reader: JsonReader): BatchContentComponentResponse {
    reader.beginObject()
    var folderParentId: Int? = null
    var folderParentName: String? = null
    var folders: List<Folder>? = null
    var videos: List<Video>? = null
    var studyMaterials: List<StudyMaterial>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> folderParentId = nullableIntAdapter.fromJson(reader)
        1 -> folderParentName = nullableStringAdapter.fromJson(reader)
        2 -> folders = nullableListOfFolderAdapter.fromJson(reader)
        3 -> videos = nullableListOfVideoAdapter.fromJson(reader)
        4 -> studyMaterials = nullableListOfStudyMaterialAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace after the loop, leaving the reader positioned past this
    // object for the caller.
    reader.endObject()
    return BatchContentComponentResponse(
        folderParentId = folderParentId,
        folderParentName = folderParentName,
        folders = folders,
        videos = videos,
        studyMaterials = studyMaterials
    )
  }

  /**
   * Keys are written in a fixed order; for a null field the nullable adapter writes null, and the
   * writer's serializeNulls setting decides whether that key appears in the output.
   */
  public override fun toJson(writer: JsonWriter, value: BatchContentComponentResponse?) {
    // A null object is rejected instead of being written, so callers that need nullable output
    // must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("folder_parent_id")
    nullableIntAdapter.toJson(writer, value.folderParentId)
    writer.name("folder_parent_name")
    nullableStringAdapter.toJson(writer, value.folderParentName)
    writer.name("folders")
    nullableListOfFolderAdapter.toJson(writer, value.folders)
    writer.name("videos")
    nullableListOfVideoAdapter.toJson(writer, value.videos)
    writer.name("study_materials")
    nullableListOfStudyMaterialAdapter.toJson(writer, value.studyMaterials)
    writer.endObject()
  }
}
