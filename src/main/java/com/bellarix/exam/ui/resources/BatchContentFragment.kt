/*
 * Shows a batch's folders, videos or study material in a RecyclerView, with a shimmer skeleton
 * until data arrives. onCreate reads contentId and batchId from the arguments and installs an
 * empty placeholder section in the adapter. onCreateView sets up the list and observes the
 * activity-scoped BatchResourcesViewModel. onViewCreated asks the model to load resources for the
 * stored institute slug. Each response is rebuilt into one section of rows that replaces the
 * placeholder's children and swaps the skeleton for the list, and clicks route by row type to the
 * folder screen, the video player or an external viewer.
 */
package com.bellarix.exam.ui.resources

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellarix.exam.AppPreferences
import com.bellarix.exam.R
import com.bellarix.exam.core.constants.AppConstants
import com.bellarix.exam.core.ui.BaseFragment
import com.bellarix.exam.core.ui.list.ItemEmptyBatchResources
import com.bellarix.exam.core.ui.list.ItemListHeader
import com.bellarix.exam.core.ui.list.ItemResourcesFolder
import com.bellarix.exam.core.ui.list.ItemResourcesImageText
import com.bellarix.exam.core.ui.list.SeparatorDecoration
import com.bellarix.exam.core.utils.createErrorSnackbar
import com.bellarix.exam.databinding.FragmentSingleListWithAnimatedSkeletonBinding
import com.bellarix.exam.ui.resources.foldercontent.FolderContentActivity
import com.bellarix.exam.ui.video.player.VideoPlayerActivity
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.Section
import java.io.Serializable

class BatchContentFragment : BaseFragment() {
    private val model: BatchResourcesViewModel by lazy(BatchContentViewModelLoader(this))
    /**
     * This is overwritten in onCreate; getInt yields 0 for a missing key, so the value becomes
     * null only when there is no arguments bundle.
     */
    private var contentId: Int? = 0
    private var batchId: Int? = 0
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * This is the adapter's single top-level group; each response replaces its children, so the
     * adapter itself is filled only once.
     */
    private val placeholderSection = Section()

    companion object {

        const val CONTENT_ID = "contentId"
        const val BATCH_ID = "batchId"
        fun newInstance(contentId: Int, batchId: Int): BatchContentFragment {
            val fragment = BatchContentFragment()
            val args = Bundle()
            args.putInt(CONTENT_ID, contentId)
            args.putInt(BATCH_ID, batchId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only folder and image-text rows react to clicks; headers and empty-state rows are ignored.
     */
    private val onItemClickListener = OnItemClickListener { item, _ ->
        if (item is ItemResourcesFolder) {
            onClickResourceFolder(item.folderId,item.fragmentType)
        }  else if (item is ItemResourcesImageText) {
            onClickResourceItem(item.resourceId,item.fragmentType)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentId = arguments?.getInt(CONTENT_ID)
        batchId = arguments?.getInt(BATCH_ID)
        groupAdapter.setOnItemClickListener(onItemClickListener)
        // Adding the section in onCreate rather than onCreateView keeps the same adapter and
        // section across view recreation without duplicating the group.
        groupAdapter.add(placeholderSection)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding =
            FragmentSingleListWithAnimatedSkeletonBinding.inflate(inflater)

        // The skeleton is inflated with no parent and added to the shimmer container as a single
        // placeholder row.
        val skeletonView = layoutInflater.inflate(R.layout.skeleton_screen_item_video, null)
        binding.shimmerLinearLayout.addView(skeletonView)
        binding.shimmerFrameLayout.startShimmer()

        binding.list.adapter = groupAdapter
        // When the fragment is not attached to a context there is no decoration; otherwise a
        // transparent separator adds 16f of spacing between rows.
        getDividerDecorator()?.let { binding.list.addItemDecoration(it) }
        // The observer is bound to the view's lifecycle, so each recreated view registers its own
        // and the old one is removed.
        observeRequest(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If instituteSlug is null, nothing is requested and the skeleton keeps shimmering.
        if (batchId != null && contentId != null) {
            AppPreferences.instituteSlug?.let {
                model.getBatchContentResources(
                    it,
                    contentId!!,
                    batchId!!
                )
            }
        }
    }

    /**
     * For TYPE_PLAY_VIDEO the id is a YouTube id; for TYPE_EXTERNAL_LINK it is a link or PDF path.
     * Any other type does nothing.
     */
    private fun onClickResourceItem(id: String?, type: String) {
        when (type) {
            AppConstants.TYPE_PLAY_VIDEO -> {
                val intent = Intent(context, VideoPlayerActivity::class.java)
                intent.putExtra("videoId",id)
                startActivity(intent)
            }
            AppConstants.TYPE_EXTERNAL_LINK -> {
                // Open the URL in external browser/app
                id?.let { openExternalUrl(it) }
            }
        }
    }

    private fun onClickResourceFolder(folderId: Int,type: String) {
        when (type) {
            AppConstants.TYPE_FOLDER -> {
                val intent = Intent(context, FolderContentActivity::class.java)
                // The cast makes putExtra pick the Serializable overload for the nullable Int,
                // whereas folderId goes in as a plain Int.
                intent.putExtra("contentId", contentId as Serializable?)
                intent.putExtra("batchId", batchId as Serializable?)
                intent.putExtra("folderId", folderId)
                startActivity(intent)
            }
        }
    }

    /**
     * The catch casts the host to BatchResourcesActivity to reach its coordinator layout for the
     * snackbar.
     */
    private fun openExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            // Show an error snackbar on the hosting activity
            val batchResourcesBinding = (activity as BatchResourcesActivity).binding
            createErrorSnackbar(batchResourcesBinding.coordinatorLayoutResources, "Unable to open external link")
        }
    }

    private fun observeRequest(binding: FragmentSingleListWithAnimatedSkeletonBinding) {
        model.request.observe(viewLifecycleOwner) {

            // Only one section is ever added; the list form matches what Section.update takes.
            val sectionList = mutableListOf<Group>()
            val section = Section().apply {
                setHideWhenEmpty(true)
            }

            when {
                // A contentId of 1 gets a Videos header and 2 gets a Study Material header; any
                // other value gets no header.
                contentId == 1 -> {
                    section.setHeader(ItemListHeader("Videos"))
                }
                contentId == 2 -> {
                    section.setHeader(ItemListHeader("Study Material"))
                }
            }
            // Rows are added in the order folders, videos, then study materials, each in response
            // order; a null list adds nothing.
            it.folders?.forEach {folder ->
                section.add(
                    ItemResourcesFolder(
                        imageResourceId = R.drawable.ic_folder,
                        title = folder.title,
                        url = "",
                        folderId = folder.id ,
                        folderCount =folder.folders,
                        linkCount = folder.links,
                        pdfCount = folder.pdf,
                        videoCount = folder.videos,
                        contentId = contentId,
                        fragmentType = AppConstants.TYPE_FOLDER
                    )
                )
            }

            // Add videos
            it.videos?.forEach { video ->
                    section.add(
                        ItemResourcesImageText(
                            confirmItemText = video.title,
                            resourceImageUrl = getYouTubeThumbnailUrl(video.youtubeId),
                            confirmItemImage = 0,
                            resourceId = video.youtubeId,
                            createdAt = video.createdAt,
                            fragmentType = AppConstants.TYPE_PLAY_VIDEO
                        )
                    )
            }

            // A material of type 1 uses its link and type 2 uses its pdfPath; both are tagged as
            // external links, so PDFs open through ACTION_VIEW. Other types are skipped.
            val studyMaterials = it.studyMaterials

            // Add study materials
            studyMaterials?.forEach { material ->
                when (material.type) {
                    1 -> { // External Link
                        section.add(
                            ItemResourcesImageText(
                                confirmItemText = material.title,
                                resourceImageUrl = "",
                                resourceId = material.link,
                                confirmItemImage = R.drawable.ic_link,
                                createdAt = material.createdAt,
                                fragmentType = AppConstants.TYPE_EXTERNAL_LINK
                            )
                        )
                    }
                    2 -> { // PDF
                        section.add(
                            ItemResourcesImageText(
                                confirmItemText = material.title,
                                resourceImageUrl = "",
                                confirmItemImage = R.drawable.ic_pdf_logo,
                                resourceId = material.pdfPath,
                                createdAt = material.createdAt,
                                fragmentType = AppConstants.TYPE_EXTERNAL_LINK
                            )
                        )
                    }
                }
            }

            // This is the no-content case: the header is dropped and an empty message for videos
            // (1) or study material (2) is shown, while other contentId values leave the section
            // empty.
            if (section.itemCount == 0) {
                section.removeHeader()
                when (this.contentId) {
                    1 -> section.add(
                        ItemEmptyBatchResources(
                            getString(R.string.no_videos_found),
                            getString(R.string.ask_your_teacher_video)
                        )
                    )
                    2 -> section.add(
                        ItemEmptyBatchResources(
                            getString(R.string.no_study_material_found),
                            getString(R.string.ask_your_teacher_pdf)
                        )
                    )
                }
            }

            sectionList.add(section)

            // update diffs the placeholder's current children against the new list, so the list
            // refreshes in place.
            placeholderSection.update(sectionList)
            // The first response hides the skeleton; later responses repeat these calls with no
            // further visible change.
            binding.shimmerFrameLayout.stopShimmer()
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }


    }


    // Helper function to get YouTube thumbnail URL
    private fun getYouTubeThumbnailUrl(youtubeId: String?): String {
        // The id is interpolated as-is, so a null youtubeId yields the text null inside the URL.
        return "https://img.youtube.com/vi/${youtubeId}/0.jpg"
    }

    /**
     * Returns null when the fragment has no context.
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
