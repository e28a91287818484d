/*
 * Shows the contents of one resource folder as a list, with a shimmering skeleton displayed until
 * the shared view model delivers a response. That response is turned into one section of folder,
 * video and study-material rows and swapped into a placeholder section. The content, batch and
 * folder ids arrive as arguments, and the institute slug is read from preferences; all four must
 * be present before a request is sent. Tapping a folder row sends a new request through the same
 * view model, so the same observer redraws the list with that folder's contents.
 */
package com.bellarix.exam.ui.resources.foldercontent

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.core.ui.list.ItemEmptyBatchResources
import com.bellarix.exam.core.ui.list.ItemListHeader
import com.bellarix.exam.core.ui.list.ItemResourcesFolder
import com.bellarix.exam.core.ui.list.ItemResourcesImageText
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.core.utils.createErrorSnackbar
import com.bellarix.exam.databinding.FragmentSingleListWithAnimatedSkeletonBinding
import com.bellarix.exam.ui.video.player.VideoPlayerActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section

class FolderContentFragment() : BaseFragment() {
    companion object {
        const val CONTENT_ID = "contentId"
        const val BATCH_ID = "batchId"
        const val FOLDER_ID = "folderId"

        /**
         * Builds the fragment with its three ids stored as arguments, which onCreate reads back;
         * use this rather than the bare constructor so the ids are present.
         */
        fun newInstance(contentId: Int, batchId: Int, folderId: Int): FolderContentFragment {
            val arguments = Bundle()
            arguments.putInt(CONTENT_ID, contentId)
            arguments.putInt(BATCH_ID, batchId)
            arguments.putInt(FOLDER_ID, folderId)
            val fragment = FolderContentFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Scoped to the host activity, not the fragment, so the instance and its LiveData are shared
     * within that activity; it must first be touched only while attached, since activity and
     * context are force-unwrapped.
     */
    private val model: FolderContentViewModel by lazy {
        ViewModelProvider(
            activity!!, ViewModelFactory(context!!.applicationContext)
        )[FolderContentViewModel::class.java]
    }

    /**
     * Set from the arguments in onCreate; getInt gives 0 for a missing key, and these become null
     * only when no argument bundle was set.
     */
    private var contentId: Int? = 0
    private var batchId: Int? = 0
    private var folderId: Int? = 0

    private val groupAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()
    /**
     * Added to the adapter once in onCreate and kept for the fragment's lifetime; each response
     * replaces its children through update instead of adding new groups.
     */
    private var placeholderSection = Section()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentId = arguments?.getInt(CONTENT_ID)
        batchId = arguments?.getInt(BATCH_ID)
        folderId = arguments?.getInt(FOLDER_ID)

        // Listener and placeholder are attached before any view exists, so they outlive view
        // re-creation while the same adapter is reused.
        groupAdapter.setOnItemClickListener(onItemClickListener)
        groupAdapter.add(placeholderSection)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)
        // The skeleton row is inflated without a parent and added to the shimmer container; it
        // stays until the first response hides the whole shimmer frame.
        val skeletonLayout = layoutInflater.inflate(R.layout.skeleton_screen_item_video, null)
        binding.shimmerLinearLayout.addView(skeletonLayout)
        binding.shimmerFrameLayout.startShimmer()
        binding.list.adapter = groupAdapter
        val dividerDecorator = getDividerDecorator()
        dividerDecorator?.let { binding.list.addItemDecoration(it) }

        // Observation starts here, before onViewCreated sends the request, so the first response
        // cannot arrive unobserved.
        observeRequest(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the first request only when batch, content and folder ids and the institute slug
        // are all non-null; otherwise the skeleton keeps showing.
        batchId?.let { contentId?.let { AppPreferences.instituteSlug?.let { it1 -> folderId?.let { it2 -> model.getFolderContentResources(it1, contentId!!, batchId!!, it2) } } } }
    }

    /**
     * Rows of any other type, such as headers and empty-state rows, do nothing on click.
     */
    private val onItemClickListener = OnItemClickListener { item, _ ->
        when (item) {
            is ItemResourcesFolder -> onClickResourceFolder(item.folderId, item.fragmentType)
            is ItemResourcesImageText -> onClickResourceItem(item.resourceId, item.fragmentType)
            else -> {}
        }
    }

    /**
     * A video id is passed to the player as the videoId extra; links and PDF paths both arrive as
     * TYPE_EXTERNAL_LINK and open as URLs, and any other type does nothing.
     */
    private fun onClickResourceItem(id: String?, type: String?) {
        when (type) {
            AppConstants.TYPE_PLAY_VIDEO -> {
                val intent = Intent(context, VideoPlayerActivity::class.java)
                intent.putExtra("videoId", id)
                startActivity(intent)
            }
            AppConstants.TYPE_EXTERNAL_LINK -> {
                id?.let {
                    openExternalUrl(it)
                }
            }
        }
    }

    private fun openExternalUrl(url: String) {
        try {
            // startActivity throws if no installed app can handle the URI, which the catch below
            // covers.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            // Handle if the link cannot be opened
            val activity = activity as FolderContentActivity
            val coordinatorLayout = activity.binding.coordinatorLayoutFolder
            createErrorSnackbar(coordinatorLayout, "Unable to open external link")
        }
    }


    /**
     * Each delivered response is flattened into a single section in the order folders, videos,
     * study materials, then swapped into the placeholder before the list is revealed.
     */
    private fun observeRequest(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        // Tied to the view lifecycle, so the callback stops with the view and the captured binding
        // is not used after the view is destroyed.
        model.folderContentRequest.observe(viewLifecycleOwner) { items ->

            val updatedSections = mutableListOf<Section>()
            val newSection = Section()
            // Hiding when empty also hides the header, so the header alone never counts as a row.
            newSection.setHideWhenEmpty(true)
            // contentId 1 labels the list Videos and 2 Study Material; any other value leaves it
            // without a header.
            when (contentId) {
                1 -> {
                    newSection.setHeader(ItemListHeader("Videos"))
                }
                2 -> {
                    newSection.setHeader(ItemListHeader("Study Material"))
                }
            }

            items.folders?.forEach {
                // Each folder row keeps its id, contentId and the folder's own folders, links, pdf
                // and videos fields, and is tagged TYPE_FOLDER so a click loads that folder.
                val item = ItemResourcesFolder(it.title, "", R.drawable.ic_folder, it.id, it.folders, it.links, it.pdf, it.videos, contentId, AppConstants.TYPE_FOLDER)
                newSection.add(item)
            }

            items.videos?.forEach {
                // The thumbnail is built from the YouTube id, and the same id becomes the row's
                // resource id handed to the player on click.
                val item = ItemResourcesImageText(it.title, getYouTubeThumbnailUrl(it.youtubeId), 0, it.youtubeId, it.createdAt, AppConstants.TYPE_PLAY_VIDEO)
                newSection.add(item)
            }

            items.studyMaterials?.forEach {
                // Type 1 rows open their link and type 2 rows their PDF path, both as external
                // URLs; entries of any other type are dropped.
                when(it.type) {
                    1 -> {
                        val item = ItemResourcesImageText(it.title, "", R.drawable.ic_link, it.link, it.createdAt, AppConstants.TYPE_EXTERNAL_LINK)
                        newSection.add(item)
                    }
                    2 -> {
                        val item = ItemResourcesImageText(it.title, "", R.drawable.ic_pdf_logo, it.pdfPath, it.createdAt, AppConstants.TYPE_EXTERNAL_LINK)
                        newSection.add(item)
                    }
                }
            }

            // A zero count means no row was added above; the header is removed and an empty-state
            // row for videos (1) or study material (2) takes its place, while other contentId
            // values leave the section empty.
            if(newSection.itemCount == 0) {
                newSection.removeHeader()
                when(contentId) {
                    1 -> {
                        val title = getString(R.string.no_videos_found)
                        val hint = getString(R.string.ask_your_teacher_video)
                        newSection.add(ItemEmptyBatchResources(title, hint))
                    }
                    2 -> {
                        val title = getString(R.string.no_study_material_found)
                        val hint = getString(R.string.ask_your_teacher_pdf)
                        newSection.add(ItemEmptyBatchResources(title, hint))
                    }
                }
            }

            updatedSections.add(newSection)

            // Replaces the previous children with the new section, so opening a subfolder swaps
            // the list rather than appending to it.
            placeholderSection.update(updatedSections)
            // This reveal matters on the first response; later responses set the same visibility
            // again.
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a thumbnail address on YouTube's public image host from the video id.
     */
    private fun getYouTubeThumbnailUrl(videoId: String?): String {
        return "https://img.youtube.com/vi/$videoId/0.jpg"
    }

    /**
     * Only TYPE_FOLDER rows trigger a fetch; the clicked folder id replaces the starting one while
     * batch, content and slug stay the same, and the result arrives through the observer set up in
     * observeRequest.
     */
    private fun onClickResourceFolder(foldersId: Int?, type: String?) {
        when(type) {
            AppConstants.TYPE_FOLDER -> {
                batchId?.let { contentId?.let { it1 -> AppPreferences.instituteSlug?.let { it2 -> foldersId?.let { it3 -> model.getFolderContentResources(it2, contentId!!,  batchId!!, it3) } } } }
            }
        }
    }

    /**
     * Returns null when the fragment has no context, and then no divider is added; the divider
     * colour is transparent, so no line is drawn.
     */
    private fun getDividerDecorator(): SeparatorDecoration? {
        return context?.let {
            SeparatorDecoration.Builder(it)
                .color(Color.TRANSPARENT)
                .setMargin(16f)
                .build()
        }
    }
}
