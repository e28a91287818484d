/*
 * Shows the details and marks of one offline test paper, lets the user download the paper, answer
 * sheet or result PDF, and uploads an answer PDF they pick. The flow starts in onCreate, which
 * reads the intent extras, asks the view model to load the test and subscribes to its LiveData.
 * Each test response sets which views and buttons are shown, and wires the buttons to the current
 * response. A picked PDF is read on the IO dispatcher, posted as a multipart form to the url in
 * the response's aws section, and then reported to the server through submitOfflineTestPaper.
 * Downloads go through DownloadManager, with a polling loop that toasts each status change.
 */
package com.bellarix.exam.ui.quiz.testpaper.offline

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bellarix.exam.Examin8Application
import com.bellarix.exam.R
import com.bellarix.exam.api.ApiService
import com.bellarix.exam.api.model.quiz.testpaper.offline.OfflineTakeTestResponse
import com.bellarix.exam.core.Util
import com.bellarix.exam.core.ui.ViewModelFactory
import com.bellarix.exam.databinding.ActivityOfflineResultBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class OfflineResultActivity : AppCompatActivity() {

    /**
     * Set once in onCreate before any observer or click handler can run, since all of them touch
     * views through it.
     */
    private lateinit var binding: ActivityOfflineResultBinding
    /**
     * Holds the id of the most recently enqueued download; each new download overwrites it and the
     * polling query filters on it.
     */
    var myDownloadId: Long = 0
    private var selectedPdfUri: Uri? = null

    /**
     * Built lazily, so the first use in onCreate creates the view model through ViewModelFactory
     * with the application context, not the activity.
     */
    private val viewModel: OfflineResultViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(applicationContext)).get(OfflineResultViewModel::class.java)
    }
    private val STORAGE_PERMISSION_CODE = 1000
    private val STORAGE_READ_PERMISSION_CODE = 2000

    /**
     * downloadUrl and downloadPaperName are set by a button handler just before a download starts;
     * downloadPdf reads them, so a second tap before the first enqueue can change what is fetched.
     */
    var downloadUrl: String? = ""
    var downloadPaperName: String = "Examin8-Download"
    var testpaperId = ""
    var accessToken = ""
    var pageTypeId = ""
    /**
     * msg and lastMsg keep toasts from repeating: a toast is shown only when the status text
     * differs from the last one toasted, and lastMsg carries over between downloads.
     */
    var msg: String? = ""
    var lastMsg: String = ""
    /**
     * Kept as a field because both the test response and a later submit response set it, and the
     * answer sheet button reads it only when tapped.
     */
    var downloadAnswerUrl: String = ""

    companion object {
        const val PDF_REQ_CODE = 101
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * AndroidX requires; openPdfChooser launches it and this callback receives the chosen
     * document.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled picker or a result without a content Uri leaves the screen
                // unchanged.
                val data: Uri? = result.data?.data
                if (data != null) {
                    try {
                        // Opening the stream can throw IOException, which the catch below handles;
                        // errors from the later read on the IO dispatcher are caught inside the
                        // coroutine.
                        val inputStream = contentResolver.openInputStream(data)
                        lifecycleScope.launch(Dispatchers.IO) {
                            val inputData = try {
                                inputStream?.use {
                                    // The stream is read to its end, so the whole file is taken
                                    // whatever available() reports.
                                    it.readBytes()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance()
                                    .recordException(e)
                                null
                            }
                            // A failed read gives null here, so no upload is tried; the switch to
                            // the main thread is needed because uploadPdfToServer updates views.
                            inputData?.let {
                                withContext(Dispatchers.Main) {
                                    uploadPdfToServer(inputData)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance()
                            .recordException(e)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing int extras default to 0, so pageTypeId becomes "0" and the page shows the result
        // title.
        testpaperId = intent.getIntExtra("testPaperId", 0).toString()
        // accessToken must hold a decimal number, because requestOfflineTestDetails and
        // updateServerOnSucess parse it with toLong.
        accessToken = intent.getStringExtra("accessToken").toString()
        pageTypeId = intent.getIntExtra("pageTypeId", 0).toString()

        setPageTitle(pageTypeId.toInt())
        // The request is sent before the observers are attached; LiveData still hands the latest
        // value to an observer attached later.
        requestOfflineTestDetails(testpaperId, accessToken, pageTypeId)
        observeOfflineTestDetails()
        observeRequest()
        observerSubmitOfflineTest()
    }

    /**
     * Only 0 and 1 set a title; any other value leaves the action bar title as it was.
     */
    private fun setPageTitle(pageTypeId: Int) {
        when (pageTypeId) {
            0 -> supportActionBar?.title = getString(R.string.result)
            1 -> supportActionBar?.title = getString(R.string.take_test)
        }
    }

    private fun observeOfflineTestDetails() {
        // Runs on every emitted response, so the click listeners are replaced each time and always
        // use the newest response.
        viewModel.offlineTestResponse.observe(this) { response: OfflineTakeTestResponse ->
            if (!response.atPhysicalCenter) {
                binding.btnDownload.visibility = View.VISIBLE
                binding.tvMode.visibility = View.GONE
                binding.tvScore.visibility = View.VISIBLE
                binding.tvMarksObtained.visibility = View.VISIBLE
                binding.tvTotalMarks.visibility = View.VISIBLE
            } else {
                binding.btnDownload.visibility = View.GONE
                binding.tvMode.visibility = View.VISIBLE
                binding.tvScore.visibility = View.VISIBLE
                binding.tvMarksObtained.visibility = View.VISIBLE
                binding.tvTotalMarks.visibility = View.VISIBLE
                binding.tvMode.text = "Mode: Offline at School/Institute"
            }

            // Drops trailing zeros and keeps at most two decimals, so 80.0 shows as "80" and
            // 45.678 as "45.68".
            val df = DecimalFormat("###.##")
            binding.tvMarksObtained.text = "Marks Obtained: ${df.format(response.marksObtained)}"
            binding.tvTotalMarks.text = "Total Marks: ${df.format(response.totalMarks)}"
            binding.tvScore.text = "Score: ${df.format(response.score)}"
            downloadAnswerUrl = response.pdfUrl

            // Upload views are only made visible here, never hidden, so they stay shown if a later
            // response no longer allows an upload.
            if (response.canUploadPdf && isTakeTestPage() && !response.pdfEvaluated && !response.atPhysicalCenter) {
                binding.tvUploadPdf.visibility = View.VISIBLE
                binding.btnUploadPdf.visibility = View.VISIBLE
            }

            if (response.pdfUploaded && !response.atPhysicalCenter) {
                binding.btnDownloadAnswerSheet.visibility = View.VISIBLE
            } else {
                binding.btnDownloadAnswerSheet.visibility = View.GONE
            }

            if (response.pdfEvaluated && !response.atPhysicalCenter) {
                binding.btnDownloadResult.visibility = View.VISIBLE
            } else {
                binding.btnDownloadResult.visibility = View.GONE
            }

            binding.tvTitle.text = response.name
            val startDate = Util.getFormattedDate(response.expiryStartDatetime, "MMM dd, yyyy, hh:mm:ss a")
            binding.tvStartDate.text = "Start date: ${startDate}"
            val endDate = Util.getFormattedDate(response.expiryEndDatetime, "MMM dd, yyyy, hh:mm:ss a")
            binding.tvEndDate.text = "End date: ${endDate}"

            val minutes: Int = response.timeAllowed

            // For example 45 gives "45 minutes", 120 gives "2 hours" and 90 gives "1 hours 30
            // minutes".
            if (minutes < 60) {
                binding.tvTimeAllowed.text = "Time allowed: $minutes minutes"
            } else {
                val hours = minutes / 60
                val remainingMinutes = minutes % 60

                if (remainingMinutes == 0) {
                    binding.tvTimeAllowed.text = "Time allowed: $hours hours"
                } else {
                    binding.tvTimeAllowed.text = "Time allowed: $hours hours $remainingMinutes minutes"
                }
            }

            // An empty message leaves tvStatus as it is, so text set by the submit observer is not
            // cleared.
            if (response.canShowResultPdfMessage != "") {
                binding.tvStatus.text = "Status: ${response.canShowResultPdfMessage}"
            }

            binding.btnDownload.setOnClickListener {
                downloadUrl = response.testpaperUrl
                downloadPaperName = response.name + " Test Paper"
                goToUrl()
            }

            binding.btnUploadPdf.setOnClickListener {
                openPdfChooser()
            }

            binding.btnDownloadAnswerSheet.setOnClickListener {
                // Reads the field rather than response.pdfUrl, so after an upload it fetches the
                // url from the submit response.
                downloadUrl = downloadAnswerUrl
                downloadPaperName = response.name + " Answer Sheet"
                goToUrl()
            }

            binding.btnDownloadResult.setOnClickListener {
                downloadUrl = response.evaluationUrl
                downloadPaperName = response.name + " Result"
                goToUrl()
            }
        }
    }

    /**
     * Same parse of the stored extra as setPageTitle; 1 marks the take-test page, the only one
     * where uploads are offered.
     */
    private fun isTakeTestPage(): Boolean {
        return pageTypeId.toInt() == 1
    }

    private fun observerSubmitOfflineTest() {
        // Fires after the upload success handler calls submitOfflineTestPaper; it shows the answer
        // sheet button and points it at the newly stored PDF url.
        viewModel.submitOfflineTest.observe(this) { response ->
            binding.tvStatus.text =  "Status: Test submitted successfully."
            binding.btnDownloadAnswerSheet.visibility = View.VISIBLE
            downloadAnswerUrl = response.pdfUrl
        }
    }

    private fun requestOfflineTestDetails(
        testPaperId: String,
        accessToken: String,
        pageTypeId: String
    ) {
        // Converts the string fields back to numbers; testPaperId and pageTypeId came from ints,
        // so only accessToken can fail to parse.
        viewModel.startOfflineTest(testPaperId.toInt(), accessToken.toLong(), pageTypeId.toInt())
    }

    /**
     * Both download paths go through here: the button handlers and a granted storage permission.
     */
    private fun goToUrl() {
        startDownloading()
    }

    private fun startDownloading() {
        lifecycleScope.launch(Dispatchers.IO) {
            downloadPdf()
        }
    }

    /**
     * Runs on Dispatchers.IO and blocks that worker until the download reaches STATUS_SUCCESSFUL
     * or STATUS_FAILED, or its row is removed; statuses are polled back to back with no delay
     * between queries.
     */
    private suspend fun downloadPdf() {
        // myDir is a relative path named after the Downloads directory constant; its string form
        // is what setDestinationInExternalPublicDir takes as the public directory type.
        val myDir = File(Environment.DIRECTORY_DOWNLOADS)
        if (!myDir.exists())
            myDir.mkdirs()

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        // The later setAllowedOverRoaming(true) is the setting in effect; files are named by the
        // current millisecond time, for example "1700000000000.pdf", so repeat downloads do not
        // collide.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(downloadPaperName)
            .setDescription("Examin8 offline test")
            .setAllowedOverRoaming(true)
            .setAllowedOverMetered(true)
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                myDir.toString(),
                System.currentTimeMillis().toString() + ".pdf"
            )
        myDownloadId = downloadManager.enqueue(request)
        val query = DownloadManager.Query().setFilterById(myDownloadId)
        // The loop exits on success, failure or removal of the download, so a download left
        // paused or pending keeps this coroutine polling until one of those is reported.
        var finishDownload = false
        // Poll the download and toast each status change until it succeeds or fails
        while (!finishDownload) {
            val cursor = downloadManager.query(query)
            // An empty cursor means the download row no longer exists, for example after the user
            // cancels it from the notification, so polling stops.
            if (!cursor.moveToFirst()) {
                cursor.close()
                break
            }
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                finishDownload = true
            }
            // A typical run toasts "Pending", then "Downloading...", then the success text, one
            // toast per change.
            msg = statusMessage(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)))
            if (msg != lastMsg) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        applicationContext, msg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // msg is never null here because statusMessage returns a string for every status.
                lastMsg = msg ?: ""
            }
            cursor.close()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, is handled as a denial; both
        // request codes show the same dialog on denial.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission from popup is granted.
                startDownloading()
            } else {
                // Yes opens the app's system settings page so the user can grant storage access
                // there; Cancel just closes the dialog.
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.storage_permission))
                    .setMessage(getString(R.string.storage_permission_message))
                    .setPositiveButton(
                        getString(R.string.yes)
                    ) { _, _ ->
                        isPermissionGranted(false)
                    }
                    .setNegativeButton(
                        getString(R.string.cancel),
                        null
                    ).create().show()
            }
        } else if (requestCode == STORAGE_READ_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant the picker opens at once, continuing the action that asked for read
                // access.
                openPdfChooser()
            } else {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.storage_permission))
                    .setMessage(getString(R.string.storage_permission_message))
                    .setPositiveButton(
                        getString(R.string.yes)
                    ) { _, _ ->
                        isPermissionGranted(false)
                    }
                    .setNegativeButton(
                        getString(R.string.cancel),
                        null
                    ).create().show()
            }
        }
    }

    /**
     * Only false does anything; true returns without effect.
     */
    private fun isPermissionGranted(permission: Boolean) {
        if (!permission) {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)))
        }
    }

    private fun openPdfChooser() {
        // ACTION_GET_CONTENT with a PDF MIME type lets any document provider offer a file; the
        // chosen Uri comes back through resultLauncher.
        val intent = Intent()
        intent.type = "application/pdf"
        intent.action = Intent.ACTION_GET_CONTENT
        resultLauncher.launch(intent)
    }

    fun uploadPdfToServer(pdfInBytes: ByteArray) {
        // Upload fields come from the last loaded test response; toString turns a missing field
        // into the text "null" rather than skipping it.
        val viewModelResponse = viewModel.offlineTestResponse.value
        val key = viewModelResponse?.aws?.fields?.key.toString()
        val acl = viewModelResponse?.aws?.fields?.acl.toString()
        val xAmzAlgorithm = viewModelResponse?.aws?.fields?.xAmzAlgorithm.toString()
        val xAmzCredential = viewModelResponse?.aws?.fields?.xAmzCredential.toString()
        val xAmzDate = viewModelResponse?.aws?.fields?.xAmzDate.toString()
        val policy = viewModelResponse?.aws?.fields?.policy.toString()
        val xAmzSignature = viewModelResponse?.aws?.fields?.xAmzSignature.toString()
        val url = viewModelResponse?.aws?.url.toString()

        // Without a loaded response no request is made and no progress bar is shown.
        viewModelResponse?.let {
            binding.llProgressBar.pbText.text = getString(R.string.uploading_pdf)
            binding.llProgressBar.root.visibility = View.VISIBLE

            // If the application object is not this app's application class, the method returns
            // here without sending anything.
            val myFactory =
                (application as? Examin8Application)?:return
            // Every form field is sent as its own part, with the content type and then the file
            // bytes last; the full byte array is used, from offset 0 to its size.
            myFactory.retrofit.create(ApiService::class.java)
                .uploadToS3(
                    key.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    acl.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    xAmzAlgorithm.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    xAmzCredential.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    xAmzDate.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    policy.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    xAmzSignature.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    "application/pdf".toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    pdfInBytes
                        .toRequestBody(
                            "multipart/form-data".toMediaTypeOrNull(),
                            0,
                            pdfInBytes.size
                        ),
                    url
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    // onSuccess.
                    binding.llProgressBar.root.visibility = View.GONE
                    // Only after the upload succeeds is the server told the test is submitted,
                    // which triggers the submit observer.
                    Toast.makeText(baseContext, "Pdf Upload success", Toast.LENGTH_LONG).show()
                    updateServerOnSucess()
                }, { throwable ->
                    // onError.
                    binding.llProgressBar.root.visibility = View.GONE
                    Timber.e(throwable, "Unable to upload pdf")
                    val toast = Toast.makeText(
                        baseContext,
                        throwable.localizedMessage,
                        Toast.LENGTH_LONG
                    )
                    // The error toast is shown at the top spanning the width, with the throwable's
                    // message as its text.
                    toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
                    toast.show()
                })
        }
    }

    private fun updateServerOnSucess() {
        // Uses the same parsed id and token as the initial request.
        viewModel.submitOfflineTestPaper(testpaperId.toInt(), accessToken.toLong())
    }

    private fun observeRequest() {
        // Expects the error LiveData to emit only non-null throwables, which are passed to the
        // shared error handler with the layout used to show them.
        viewModel.error.observe(this) { error: Throwable? ->
            Util.errorHandler(error!!, binding.coordinatorLayoutOffline)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the up arrow through the back dispatcher, so any registered back callbacks run
            // as they would for the system back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps a DownloadManager status to toast text; any status not listed gives the fallback text
     * instead of null.
     */
    private fun statusMessage(status: Int): String? {
        return when (status) {
            DownloadManager.STATUS_FAILED -> {
                "Download has been failed, please try again"
            }
            DownloadManager.STATUS_PAUSED -> "Paused"
            DownloadManager.STATUS_PENDING -> "Pending"
            DownloadManager.STATUS_RUNNING -> "Downloading..."
            DownloadManager.STATUS_SUCCESSFUL -> {
                "PDF downloaded successfully...please check in Downloads"
            }
            else -> "There's nothing to download"
        }
    }
}
